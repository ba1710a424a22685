/*
 * Opens the info page for the user whose id is in the clicked view's tag; the tag must be a Long,
 * or the cast throws.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

import com.lannera.app.baby.BabyNavigator;

class UserInfoClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    UserInfoClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        BabyNavigator.getInst().gotoInfo(this.detailView.context, (Long) v.getTag());
    }
}
