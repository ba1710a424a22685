package com.lannera.app;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.common.util.DataUtils;

class AddonInitThread extends Thread {

    private final App app;

    AddonInitThread(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        // The first run installs packages 0 and 1. Later runs only call updateHotPkg for them.
        if (!DataUtils.getBooleanPreferences(app, "DATA_ADDON_PKG_INITED")) {
            boolean inited = AddonPackageManager.getInst().initAddonPackage(
                    0);
            // This non-short-circuit AND attempts both packages, and the flag becomes true only if
            // both succeed. If either fails, the next start tries again.
            inited &= AddonPackageManager.getInst().initAddonPackage(
                    1);
            DataUtils.setBooleanPreferences(app,
                    "DATA_ADDON_PKG_INITED", inited);
        } else {
            AddonPackageManager.getInst().updateHotPkg(0);
            AddonPackageManager.getInst().updateHotPkg(1);
        }
    }
}
