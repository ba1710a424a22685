/*
 * Turns pull gestures on the details list into feed loads: pulling down resets activity.pageIndex
 * to 0 so the next load rebuilds the list, while pulling up continues from the current offset.
 */
package com.lannera.app.discovery;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActivityDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ActivityDetailsActivity activity;

    ActivityDetailsRefreshListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 0;
        activity.loadFeeds();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No reset here, so loadFeeds continues from the pageIndex left by the last merged page.
        activity.loadFeeds();
    }
}
