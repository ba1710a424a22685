/*
 * Background thread that resolves an addon id into activityAddon on the owning CameraManager and
 * then loads that addon's image, both off the calling thread. An id of 0 skips both steps.
 */
package com.lannera.app.camera;

import com.lannera.addon.data.AddonPackageManager;

class AddonLoadThread extends Thread {
    final CameraManager owner;
    private final int addonId;

    AddonLoadThread(CameraManager cameraManager, int addonId) {
        super();
        owner = cameraManager;
        this.addonId = addonId;
    }

    @Override
    public void run() {
        if (addonId != 0) {
            owner.activityAddon = AddonPackageManager.getInst().getAddonFromNT(
                    addonId);
            if (owner.activityAddon != null) {
                AddonPackageManager.getInst().loadAddonImage(
                        owner.activityAddon);
            }
        }
    }
}
