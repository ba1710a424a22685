/*
 * Handles taps on the like toggle: a logged-out user goes to login; otherwise the toggle's state
 * is flipped first and then the detail view's unlike or like is called, the same flow
 * CollectToggleClickListener runs.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

import com.lannera.app.App;
import com.lannera.app.login.LoginHelper;

class LikeToggleClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    LikeToggleClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        if (!App.getApp().getUserInfo().isLogin()) {
            LoginHelper.getInst().jumpToLogin(this.detailView.context);
        } else if (this.detailView.likeToggleView.isSelected()) {
            this.detailView.likeToggleView.setSelected(false);
            this.detailView.unlike();
        } else {
            this.detailView.likeToggleView.setSelected(true);
            this.detailView.like();
        }
    }
}
