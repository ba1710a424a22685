/*
 * Opens the article detail screen for the tapped hot article, found by its content id.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lannera.api.vo.HotArticleItem;
import com.lannera.app.helper.ArticleDetailActivity;

class HotListItemClickListener implements OnItemClickListener {

	final HotListActivity activity;

	HotListItemClickListener(HotListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
		// Item positions start one past the article index, so pos 1 opens articles index 0.
		HotArticleItem item = activity.articles.get(pos - 1);
		ArticleDetailActivity.startArticleActivity(activity, item.getContentId());
	}
}
