/*
 * Drives paging of the hot article list from pull gestures. It shares activity.page with
 * HotArticleLoadTask, which advances it after each page it applies.
 */
package com.lannera.app.baby.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-down reloads the list from the first page; pull-up calls loadArticles for more.
 */
class HotListRefreshListener implements OnRefreshListener2<ListView> {

	final HotListActivity activity;

	HotListRefreshListener(HotListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting page to 0 first makes HotArticleLoadTask clear the list and treat the result
		// as the current page.
		activity.page = 0;
		activity.loadArticles();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Keeps the page number, which the last applied load has already advanced to the next
		// page.
		activity.loadArticles();
	}
}
