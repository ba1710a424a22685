/*
 * Handles taps on the collect toggle of a feed detail view: a logged-out user is sent to login;
 * otherwise the toggle flips and the detail view's like or unlike runs.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

import com.lannera.app.App;
import com.lannera.app.login.LoginHelper;

/**
 * Toggles collectToggleView rather than likeToggleView, but calls the same like and unlike methods as
 * LikeToggleClickListener.
 */
class CollectToggleClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    CollectToggleClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        if (!App.getApp().getUserInfo().isLogin()) {
            LoginHelper.getInst().jumpToLogin(this.detailView.context);
        } else if (this.detailView.collectToggleView.isSelected()) {
            this.detailView.collectToggleView.setSelected(false);
            this.detailView.unlike();
        } else {
            this.detailView.collectToggleView.setSelected(true);
            this.detailView.like();
        }
    }
}
