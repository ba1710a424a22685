/*
 * Handles the result of a manual update check started from the settings screen. It reports back
 * through the activity, which it reaches via the click listener that owns it.
 */
package com.lannera.app.setting;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {
	final UpdateCheckClickListener host;
	SettingUpdateListener(UpdateCheckClickListener host) {
		this.host = host;
	}
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Status 0 opens the update dialog with the returned info, and 1, 2 and 3 each show a
		// short toast. Any other value does nothing.
		switch (updateStatus) {
		case 0:
			UmengUpdateAgent.showUpdateDialog(host.activity, updateInfo);
			break;
		case 1:
			host.activity.toast("没有更新", Toast.LENGTH_SHORT);
			break;
		case 2:
			host.activity.toast("没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT);
			break;
		case 3:
			host.activity.toast("访问超时", Toast.LENGTH_SHORT);
			break;
		default:
		}
	}
}
