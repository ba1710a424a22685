/*
 * Starts FollowersActivity with page_type FANS, the screen AttentionClickListener opens with
 * ATTENTION. The constructor's context launches it; the header view is kept but does not affect
 * the intent.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannera.app.baby.ui.FollowersActivity;

class FansClickListener implements View.OnClickListener {
    private final Context context;
    final BabyHeaderView headerView;

    FansClickListener(BabyHeaderView babyHeaderView, Context context) {
        this.headerView = babyHeaderView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.context, FollowersActivity.class);
        intent.putExtra("page_type", "FANS");
        this.context.startActivity(intent);
    }
}
