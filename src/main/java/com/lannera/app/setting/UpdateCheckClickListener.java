/*
 * Starts a manual Umeng update check from settings, with the automatic popup turned off and the
 * result sent to a SettingUpdateListener.
 */
package com.lannera.app.setting;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

class UpdateCheckClickListener implements
		View.OnClickListener {
	final SettingActivity activity;

	UpdateCheckClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The popup is turned off before update() runs, so the result reaches only the listener
		// set on the next line.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
		UmengUpdateAgent.update(activity);
	}
}
