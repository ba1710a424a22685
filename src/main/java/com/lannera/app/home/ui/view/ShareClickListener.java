/*
 * Opens the share flow with the shown feed's share data and image URL. The detail view's context
 * is cast to Activity, so this listener needs an Activity context.
 */
package com.lannera.app.home.ui.view;

import android.app.Activity;
import android.view.View;

import com.lannera.common.util.ShareUtils;

class ShareClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    ShareClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.openShare((Activity) this.detailView.context, this.detailView.feedDetail.getFeed().getShare(), this.detailView.feedDetail.getFeed().getImageUrl());
    }
}
