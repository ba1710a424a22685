package com.lannera.app.home.ui.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull-down reloads the first page. A pull-up asks for the page after the last one loaded.
 */
class KnowledgeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final KnowledgeListView listView;

	KnowledgeRefreshListener(KnowledgeListView listView) {
		this.listView = listView;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		listView.loadData(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		listView.loadData(listView.pageIndex);
	}
}
