/*
 * On pull-to-refresh, starts a DailyFeedsLoader for the screen's baby id and date; that loader
 * appends the next page and ends the refreshing state.
 */
package com.lannera.app.baby.ui;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	
	final PhotoDetailActivity activity;
	
	RefreshListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		new DailyFeedsLoader(activity).execute(activity.babyId, activity.date);
	}
}
