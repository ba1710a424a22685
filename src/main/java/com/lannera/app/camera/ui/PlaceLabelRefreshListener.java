/*
 * Pulling the place list to refresh only asks the place label screen to run its place search again
 * with its current state.
 */
package com.lannera.app.camera.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlaceLabelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PlaceLabelActivity activity;

	PlaceLabelRefreshListener(final PlaceLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		activity.searchPoi();
	}
}
