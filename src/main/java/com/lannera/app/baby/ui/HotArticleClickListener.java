/*
 * Opens the detail page of one hot article. Each instance holds the article it was given at
 * construction and uses that article's content id.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.api.vo.HotArticleItem;
import com.lannera.app.helper.ArticleDetailActivity;

class HotArticleClickListener implements View.OnClickListener {
	final BabyHelperActivity activity;
	private final HotArticleItem article;

	HotArticleClickListener(BabyHelperActivity activity, HotArticleItem article) {
		this.activity = activity;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		ArticleDetailActivity.startArticleActivity(activity,
				this.article.getContentId());
	}
}
