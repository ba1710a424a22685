/*
 * Starts the next page load whenever the list reports a pull event, unless a load is already
 * running.
 */
package com.lannera.app.message;

import android.os.AsyncTask;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lannera.common.util.LogUtil;

class NoticePullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final NoticeActivity activity;

    NoticePullEventListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // A running task is left alone and the pull only logs; otherwise a fresh task is created,
        // because an AsyncTask instance cannot be executed twice.
        if (activity.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            activity.loadTask.cancel(false);
            activity.loadTask = new LoadMessagesTask(activity);
            // Requests 10 more messages starting at the current offset.
            activity.loadTask.execute(activity.offset, 10);
        } else {
            LogUtil.appError("running!!!!!!!!!!!!!!!!");
        }
    }
}
