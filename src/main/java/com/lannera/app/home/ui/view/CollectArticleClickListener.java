/*
 * Launches CollectArticleActivity from the constructor's context when the bound view is clicked.
 * No extras are set, so every click opens the same screen.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannera.app.helper.CollectArticleActivity;

class CollectArticleClickListener implements View.OnClickListener {
    private final Context context;
    final BabyHeaderView headerView;

    CollectArticleClickListener(BabyHeaderView babyHeaderView, Context context) {
        this.headerView = babyHeaderView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        this.context.startActivity(new Intent(this.context, CollectArticleActivity.class));
    }
}
