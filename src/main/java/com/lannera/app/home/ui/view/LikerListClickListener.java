/*
 * Opens FollowersActivity in LIKE mode for the shown feed, which is read from feedDetail at click
 * time. The feed id goes in other_id as a decimal string, e.g. id 42 becomes "42".
 */
package com.lannera.app.home.ui.view;

import android.content.Intent;
import android.view.View;

import com.lannera.api.vo.FeedItem;
import com.lannera.app.baby.ui.FollowersActivity;

class LikerListClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    LikerListClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        FeedItem feedItem = this.detailView.feedDetail.getFeed();
        Intent intent = new Intent(this.detailView.context, FollowersActivity.class);
        intent.putExtra("page_type", "LIKE");
        intent.putExtra("other_id", Long.toString(feedItem.getId()));
        this.detailView.context.startActivity(intent);
    }
}
