/*
 * Click handler for the add-on detail screen's action button that toggles a package between the
 * DOWNLOADED and UNDOWNLOAD states. A downloaded package is removed at once and the button is
 * reset. An undownloaded package starts an AddonDownloadThread and the button shows a downloading
 * label, which DownloadProgressReceiver later updates. Any other status changes nothing, and
 * exceptions are only printed.
 */
package com.lannera.app.camera.ui;

import android.view.View;

import com.lannera.addon.data.AddonPackageManager;

class DownloadClickListener implements View.OnClickListener {
	final AddonDetailActivity activity;

	DownloadClickListener(AddonDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		try {
			if ("DOWNLOADED".equals(this.activity.addonPackage.getStatus())) {
				AddonPackageManager.getInst().removePackage(
						this.activity.addonPackage.getId());
				this.activity.addonPackage.setStatus("UNDOWNLOAD");
				this.activity.actionView.setText("下载");
				this.activity.actionView.setSelected(false);
				// Returning here keeps the status just set to UNDOWNLOAD from matching the check
				// below, which would start a download on the same click.
				return;
			}
			if ("UNDOWNLOAD".equals(this.activity.addonPackage.getStatus())) {
				new AddonDownloadThread(this).start();
				this.activity.actionView.setText("下载中");
				this.activity.actionView.setSelected(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
