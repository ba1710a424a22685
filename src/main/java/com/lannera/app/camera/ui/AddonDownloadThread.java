/*
 * Background thread that fetches the add-ons of the detail activity's current package through
 * AddonPackageManager and saves them under that package.
 */
package com.lannera.app.camera.ui;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.api.vo.Addon;

import java.util.List;

class AddonDownloadThread extends Thread {
	final DownloadClickListener owner;

	AddonDownloadThread( DownloadClickListener owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		List<Addon> addons = AddonPackageManager.getInst()
				.getAddonFromNT(this.owner.activity.addonPackage);
		// A null fetch result means nothing came back, so nothing is saved.
		if (addons != null)
			AddonPackageManager.getInst().saveAddonPackage(
					this.owner.activity.addonPackage, addons);
	}
}
