package com.lannera.addon.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lannera.api.vo.Addon;
import com.lannera.api.vo.AddonPackage;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.common.util.DataUtils;
import com.lannera.common.util.FileUtils;
import com.lannera.stubs.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AddonStartTest extends AppTestCase {

	/** The hot package of a type on the device, with the ids of what the editing screen offers from it. */
	static String hotPackage(int type) {
		AddonPackage pkg = AddonPackageManager.getInst().getPackageFromDB(type, true).get(0);
		List<Long> ids = new ArrayList<Long>();
		for (Addon addon : AddonPackageManager.getInst().getAddon4Tool(pkg)) {
			ids.add(addon.isMall() ? -1L : addon.getId());
		}
		return pkg.getId() + (pkg.isHot() ? " hot " : " ") + ids;
	}

	/** Until the app's start has seeded the built-in packages from the assets. */
	static void waitForBuiltInPackages() {
		waitUntil("the built-in packages", () -> DataUtils.getBooleanPreferences(App.getAppInstance(), "DATA_ADDON_PKG_INITED")
				&& AddonPackageManager.getInst().getPackageFromDB(1, true).size() == 1);
	}

	@Test
	public void builtInPackagesAreSeededAtStartThenTheHotOnesRefreshed() throws Exception {
		waitForBuiltInPackages();
		// the store's entry first, then the package's own addons, from the assets
		assertEquals("1001 hot [-1, 100101, 100102]", hotPackage(0));
		assertEquals("2001 hot [-1, 200101, 200102, 200103]", hotPackage(1));
		assertNotNull(FileUtils.getInst().getAddonImage(1001, "corner.png"));
		assertNotNull(FileUtils.getInst().getAddonImage(2001, "star.png"));

		// a later start refreshes the hot packages with the server's hot addons and their images
		offMain(() -> {
			AddonPackageManager.getInst().updateHotPkg(0);
			AddonPackageManager.getInst().updateHotPkg(1);
			return null;
		});
		assertEquals("1001 hot [-1, 101, 102]", hotPackage(0));
		assertEquals("2001 hot [-1, 111, 112]", hotPackage(1));
		assertNotNull(FileUtils.getInst().getAddonImage(1001, "addon-101-frame.png"));
		assertNotNull(FileUtils.getInst().getAddonImage(2001, "addon-112-sample.png"));
	}

	@Test
	public void aHotAddonWhoseImageFailsLeavesTheStoredOnes() throws Exception {
		waitForBuiltInPackages();
		StandInServer.addSeed("addonPackages", "{\"id\": 12, \"type\": 0, \"hot\": true, \"addons\": [{\"id\": 103, \"category\": 2, \"icon\": \""
				+ System.getProperty("lannera.server") + "images.example/gone/addon-103.png\"}]}");
		offMain(() -> {
			AddonPackageManager.getInst().updateHotPkg(0);
			return null;
		});
		assertEquals("1001 hot [-1, 100101, 100102]", hotPackage(0));
		assertNotNull(FileUtils.getInst().getAddonImage(1001, "corner.png"));
	}
}
