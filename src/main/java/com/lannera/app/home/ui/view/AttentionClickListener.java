/*
 * Starts FollowersActivity in its ATTENTION mode from the constructor's context; the same
 * page_type extra selects FANS in FansClickListener and LIKE in LikerListClickListener.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannera.app.baby.ui.FollowersActivity;

class AttentionClickListener implements View.OnClickListener {
    private final Context context;
    final BabyHeaderView headerView;

    AttentionClickListener(BabyHeaderView babyHeaderView, Context context) {
        this.headerView = babyHeaderView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.context, FollowersActivity.class);
        intent.putExtra("page_type", "ATTENTION");
        this.context.startActivity(intent);
    }
}
