/*
 * Dialog cancel handler that calls cancel(false) on the adapter's current followTask, if there is
 * one. A request already running is not interrupted.
 */
package com.lannera.app.feed.ui.adapter;

import android.content.DialogInterface;

class FollowCancelListener implements DialogInterface.OnCancelListener {
    final FollowTask task;

    FollowCancelListener(FollowTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.adapter.followTask!=null) task.adapter.followTask.cancel(false);
    }
}
