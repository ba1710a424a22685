/*
 * Loads both package lists from the database on a background thread, type 0 into packages and type
 * 1 into secondaryPackages, then passes the adapter refresh to the activity's handler.
 */
package com.lannera.app.camera.ui;

import com.lannera.addon.data.AddonPackageManager;

class PackageLoadThread extends Thread {
	final PhotoProcessActivity activity;

	PackageLoadThread(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.packages = AddonPackageManager.getInst().getPackageFromDB(0, true);
		activity.secondaryPackages = AddonPackageManager.getInst().getPackageFromDB(1, true);

		activity.handler.post(new AdapterRefreshRunnable(this));
	}
}
