/*
 * Restarts the discovery data load when the square list is pulled to refresh. It replaces the
 * SquareView's load task with a new one unless the current task is still running, in which case it
 * only logs.
 */
package com.lannera.app.home.ui.view;

import android.os.AsyncTask;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lannera.common.util.LogUtil;

 class DiscoverRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SquareView owner;

	DiscoverRefreshListener(SquareView owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (owner.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			owner.loadTask.cancel(false);
			// Passes false where the SquareView constructor passes true.
			owner.loadTask = new DiscoveryLoadTask(owner, false);
			owner.loadTask.execute(new String[] { "" });
		} else {
			LogUtil.appError("discoverQueryTask is running!!!");
		}
	}

}
