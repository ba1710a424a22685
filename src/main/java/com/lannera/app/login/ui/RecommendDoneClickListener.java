/*
 * Closes the recommendation screen when its title bar's right button is tapped; nothing is saved
 * first.
 */
package com.lannera.app.login.ui;

import android.view.View;

class RecommendDoneClickListener implements View.OnClickListener {

	final RecommendAttentionActivity activity;

	RecommendDoneClickListener(RecommendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
