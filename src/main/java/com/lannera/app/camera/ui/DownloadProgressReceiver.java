package com.lannera.app.camera.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadProgressReceiver extends BroadcastReceiver {
	final AddonDetailActivity activity;

	DownloadProgressReceiver( AddonDetailActivity paramAddonDetailActivity) {
		this.activity = paramAddonDetailActivity;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		// The action and the progress extra use the same literal, which must match the sender's
		// spelling exactly.
		if (paramIntent.getAction().equals("BRAODCAST_ADDON_DOWNLOAD")) {
			int i = paramIntent.getIntExtra("pkgId", 0);
			int j = paramIntent.getIntExtra("BRAODCAST_ADDON_DOWNLOAD", 0);
			// Progress for other packages is ignored. A value of 100 marks completion and switches
			// the button to remove.
			if (this.activity.addonPackage.getId() != i)
				return;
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
