/*
 * Marks an add-on package as downloaded in the watermark package screen when a download broadcast
 * reports full progress, then refreshes that screen's grid adapter.
 */
package com.lannera.app.camera.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannera.api.vo.AddonPackage;

class AddonDownloadReceiver extends BroadcastReceiver {

	final WaterPrintPkgActivity activity;

	AddonDownloadReceiver(final WaterPrintPkgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals("BRAODCAST_ADDON_DOWNLOAD")) {
			int downloadedPkgId = intent.getIntExtra("pkgId", 0);
			// The progress value is read from an extra whose key is the action name itself; a
			// missing extra yields 0, and only a value of exactly 100 changes the matching
			// package.
			int progress = intent.getIntExtra("BRAODCAST_ADDON_DOWNLOAD", 0);
			if (activity.packages != null) {
				for (AddonPackage pkg : activity.packages) {
					if (pkg.getId() == downloadedPkgId) {
						if (progress == 100) {
							pkg.setStatus("DOWNLOADED");
							activity.adapter.notifyDataSetChanged();
						}
						break;
					}
				}
			}
		}
	}
}
