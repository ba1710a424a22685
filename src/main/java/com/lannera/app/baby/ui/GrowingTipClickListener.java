/*
 * Opens the article detail page for the growing tip of the helper item that the activity has
 * loaded.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.app.helper.ArticleDetailActivity;

class GrowingTipClickListener implements View.OnClickListener {
	final BabyHelperActivity activity;

	GrowingTipClickListener(BabyHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When the helper item has no growing tip, the tap does nothing.
		if (activity.helperItem.getGrowingTip() == null)
			return;
		ArticleDetailActivity.startArticleActivity(activity,
				activity.helperItem.getGrowingTip().getContentId());
	}
}
