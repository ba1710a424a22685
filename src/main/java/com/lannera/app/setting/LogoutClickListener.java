/*
 * On click, logs the user out through the shared login helper for the settings activity, then
 * closes that activity.
 */
package com.lannera.app.setting;

import android.view.View;

import com.lannera.app.login.LoginHelper;

class LogoutClickListener implements View.OnClickListener {
	final SettingActivity activity;
	
	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginHelper.getInst().logout(activity);
		activity.finish();
	}
	
}
