/*
 * Routes pull gestures on the activity list: pull-up asks ActivityListActivity for the next page,
 * pull-down does nothing here.
 */
package com.lannera.app.discovery;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActivityListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ActivityListActivity activity;

    ActivityListRefreshListener(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next page number is kept on the activity, not in this listener.
        activity.loadActivities();
    }
}
