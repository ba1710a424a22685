/*
 * Opens the Umeng feedback screen from settings, creating a new FeedbackAgent on every click.
 */
package com.lannera.app.setting;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class FeedbackClickListener implements
		View.OnClickListener {
	final SettingActivity activity;

	FeedbackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FeedbackAgent agent = new FeedbackAgent(activity);
		agent.startFeedbackActivity();
	}
}
