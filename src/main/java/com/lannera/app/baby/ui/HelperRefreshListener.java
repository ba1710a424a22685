/*
 * Reloads BabyHelperActivity's list on pull-to-refresh by replacing its loadTask with a fresh
 * BabyHelperTask.
 */
package com.lannera.app.baby.ui;

import android.os.AsyncTask;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lannera.common.util.LogUtil;

class HelperRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final BabyHelperActivity activity;
	HelperRefreshListener(BabyHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A finished or pending task cannot be executed again, so a new instance is made; while
		// one is running, the refresh is only logged.
		if (activity.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			activity.loadTask.cancel(false);
			activity.loadTask = new BabyHelperTask(activity);
			activity.loadTask.execute(new Void[0]);
		} else {
			LogUtil.appError("mHelperTask is running!!!");
		}
	}

}
