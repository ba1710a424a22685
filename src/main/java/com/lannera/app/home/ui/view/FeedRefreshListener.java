/*
 * Turns pull gestures on the feed list into loaddata calls. Pulling down resets lastFeedId to 0
 * and reloads from the start; pulling up asks for the next page with a cursor that depends on the
 * page type.
 */
package com.lannera.app.home.ui.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FeedRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FeedListView feedListView;

    FeedRefreshListener(FeedListView feedListView) {
        this.feedListView = feedListView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.feedListView.lastFeedId = 0;
        this.feedListView.loaddata(this.feedListView.lastFeedId, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // For FEATURED, lastFeedId holds the loaded item count and serves as an offset cursor.
        if (FeedListView.FEATURED == this.feedListView.pageType) {
            this.feedListView.loaddata(this.feedListView.lastFeedId, false);
        } else if (this.feedListView.feedItems.size() > 0) {
            // For FOLLOWS the cursor is the id of the last loaded feed; with no items loaded it
            // falls back to a reload from 0.
            this.feedListView.loaddata(this.feedListView.feedItems.get(this.feedListView.feedItems.size() - 1).getFeed().getId(), false);
        } else {
            this.feedListView.lastFeedId = 0;
            this.feedListView.loaddata(this.feedListView.lastFeedId, false);
        }
    }
}
