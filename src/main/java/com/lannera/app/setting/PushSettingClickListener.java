/*
 * Opens the push-notification settings from the settings screen, or the login flow when the user
 * is not logged in.
 */
package com.lannera.app.setting;

import android.view.View;

import com.lannera.app.App;
import com.lannera.app.login.LoginHelper;

class PushSettingClickListener implements
		View.OnClickListener {
	final SettingActivity activity;

	PushSettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!App.getApp().getUserInfo().isLogin()) {
			LoginHelper.getInst().jumpToLogin(activity);						
		} else {
			activity.startActivity(SettingPushActivity.class);
		}
	}
}
