/*
 * When the follow progress dialog is cancelled, cancels the adapter's current FollowTask without
 * interrupting it; AsyncTask then skips onPostExecute for that task.
 */
package com.lannera.app.baby.adapter;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final FollowTask task;

    ProgressCancelListener(FollowTask task) {
        this.task = task;
    }

    public void onCancel(DialogInterface dialog) {
        if (task.adapter.followTask != null) {
            task.adapter.followTask.cancel(false);
        }
    }
}
