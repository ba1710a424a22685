/*
 * On pull-to-refresh, loads the next page of tags for the current keyword after cancelling any
 * search still in progress; without a keyword, the refresh simply ends.
 */
package com.lannera.app.camera.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lannera.common.util.StringUtils;

class TextLabelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final TextLabelActivity activity;

	TextLabelRefreshListener(final TextLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		if (StringUtils.isNotEmpty(activity.keyword)) {
			if (activity.pageLoader != null && !activity.pageLoader.isCancelled()) {
				activity.pageLoader.cancel(false);
			}
			activity.pageLoader = new SearchTagsTask(activity);
			// The offset is page, the number of tags already loaded, and the page size is 20.
			activity.pageLoader.execute(new String[] { activity.keyword, activity.page + "", "20" });
		} else {
			refreshView.onRefreshComplete();
		}
	}
}
