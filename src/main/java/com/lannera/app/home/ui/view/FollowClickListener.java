/*
 * Follows the creator of the shown feed through FeedActions, sending a logged-out user to login
 * instead.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

import com.lannera.app.App;
import com.lannera.app.feed.action.FeedActions;
import com.lannera.app.login.LoginHelper;

class FollowClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    FollowClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        if (!App.getApp().getUserInfo().isLogin()) {
            LoginHelper.getInst().jumpToLogin(this.detailView.context);
            return;
        }
        // The listener is removed and the button hidden before the request, so a second tap cannot
        // send another follow; the feed is marked followed without waiting for the result.
        v.setOnClickListener(null);
        v.setVisibility(View.GONE);
        this.detailView.feedDetail.setHasFollowed(true);
        FeedActions.doFollow(this.detailView.context, this.detailView.feedDetail.getFeed().getCreator(), new FollowCallback(this));
    }
}
