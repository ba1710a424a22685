/*
 * Opens the article detail screen for the article tapped in BabyHelperActivity's pull-to-refresh
 * list.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.ArticleItem;
import com.lannera.app.helper.ArticleDetailActivity;

class HelperArticleItemClickListener implements AdapterView.OnItemClickListener {
	final BabyHelperActivity activity;
	HelperArticleItemClickListener(BabyHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list's header views come before the articles
		int realPosition = position - activity.listView.getRefreshableView().getHeaderViewsCount();
		// Taps on a header give a negative index and are ignored; with one header, position 3 maps
		// to guides index 2.
		if (realPosition >= 0) {
			ArticleItem article = activity.guides.get(realPosition);
			ArticleDetailActivity.startArticleActivity(activity, article.getId());
		}
	}

}
