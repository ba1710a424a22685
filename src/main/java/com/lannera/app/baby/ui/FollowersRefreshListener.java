/*
 * Each pull-to-refresh on the followers list starts a new LoadFollowersTask. That task reads the
 * paging state from the activity and merges its results into the activity's list.
 */
package com.lannera.app.baby.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FollowersRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
	
	final FollowersActivity activity;
	
	FollowersRefreshListener(FollowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		LoadFollowersTask loadTask = new LoadFollowersTask(this.activity);
		loadTask.execute();
	}

}
