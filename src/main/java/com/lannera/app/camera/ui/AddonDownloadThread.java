package com.lannera.app.camera.ui;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.api.vo.Addon;

import java.util.List;

class AddonDownloadThread extends Thread {
	final DownloadClickListener owner;

	AddonDownloadThread( DownloadClickListener paramDownloadClickListener) {
		super();
		this.owner = paramDownloadClickListener;
	}

	public void run() {
		// Runs on this background thread. A null list skips saving.
		List<Addon> localList = AddonPackageManager.getInst()
				.getAddonFromNT(this.owner.activity.addonPackage);
		if (localList != null)
			AddonPackageManager.getInst().saveAddonPackage(
					this.owner.activity.addonPackage, localList);
	}
}
