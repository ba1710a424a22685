/*
 * Fetches one package's addons and stores them off the UI thread for AddonDownloadClickListener.
 */
package com.lannera.app.camera.ui.adapter;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.api.vo.Addon;
import com.lannera.api.vo.AddonPackage;

import java.util.List;

class AddonDownloadThread extends Thread {

    private final AddonPackage addonPackage;
    final AddonDownloadClickListener clickListener;

    AddonDownloadThread(AddonDownloadClickListener clickListener, AddonPackage addonPackage) {
        this.clickListener = clickListener;
        this.addonPackage = addonPackage;
    }

    public void run() {
        List<Addon> addonList = AddonPackageManager.getInst().getAddonFromNT(addonPackage);
        // A null list from the fetch skips the save, so nothing is stored for that package.
        if (addonList != null) {
            AddonPackageManager.getInst().saveAddonPackage(addonPackage,addonList);
        }
    }
}
