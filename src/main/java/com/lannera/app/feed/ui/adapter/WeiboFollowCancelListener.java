/*
 * Dialog cancel handler that calls cancel(false) on whatever followTask the Weibo adapter holds,
 * if any, without interrupting a request already running.
 */
package com.lannera.app.feed.ui.adapter;

import android.content.DialogInterface;

class WeiboFollowCancelListener implements DialogInterface.OnCancelListener {
    final WeiboFollowTask task;

    WeiboFollowCancelListener(WeiboFollowTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.adapter.followTask!=null) task.adapter.followTask.cancel(false);
    }
}
