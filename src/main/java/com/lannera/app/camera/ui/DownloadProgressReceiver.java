/*
 * Broadcast receiver that updates the add-on detail button from download progress broadcasts for
 * the package this activity shows.
 */
package com.lannera.app.camera.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadProgressReceiver extends BroadcastReceiver {
	final AddonDetailActivity activity;

	DownloadProgressReceiver( AddonDetailActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("BRAODCAST_ADDON_DOWNLOAD")) {
			int i = intent.getIntExtra("pkgId", 0);
			int j = intent.getIntExtra("BRAODCAST_ADDON_DOWNLOAD", 0);
			// Broadcasts for other packages are ignored; a broadcast without pkgId defaults to 0.
			if (this.activity.addonPackage.getId() != i)
				return;
			// A progress of 100 means the download is finished, so the button switches to the
			// remove label and the selected state. Any other value, for example 42, shows the
			// downloading label followed by 42%.
			if (j == 100) {
				this.activity.actionView.setText("移除");
				this.activity.actionView.setSelected(true);
				return;
			}
			this.activity.actionView.setText("下载中 " + j + "%");
			this.activity.actionView.setSelected(false);
		}
	}
}
