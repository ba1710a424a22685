/*
 * Opens the account-binding screen from settings, or sends a user who is not logged in to the
 * login flow instead.
 */
package com.lannera.app.setting;

import android.content.Intent;
import android.view.View;

import com.lannera.app.App;
import com.lannera.app.login.LoginHelper;

class BindAccountClickListener implements
		View.OnClickListener {
	final SettingActivity activity;

	BindAccountClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!App.getApp().getUserInfo().isLogin()) {
			LoginHelper.getInst().jumpToLogin(activity);						
		} else {
			Intent intent = new Intent(activity, SettingBindActivity.class);
			// Request code 1111 is the value SettingActivity.onActivityResult checks before it
			// redraws its binding icons.
			activity.startActivityForResult(intent, 1111);
		}
	}
}
