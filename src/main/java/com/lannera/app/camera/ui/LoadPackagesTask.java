/*
 * Loads add-on packages of one type on a background thread while the watermark package screen
 * shows a progress dialog. The loaded list replaces the screen's packages, a new adapter is built
 * over it, and a click listener tied to this task is attached to the grid. A null result only
 * dismisses the dialog and leaves the screen as it was.
 */
package com.lannera.app.camera.ui;

import android.os.AsyncTask;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.api.vo.AddonPackage;
import com.lannera.app.camera.ui.adapter.AddonPackageAdapter;

import java.util.List;

class LoadPackagesTask extends AsyncTask {

	final WaterPrintPkgActivity activity;

	int packageType;

	LoadPackagesTask(final WaterPrintPkgActivity activity, final int type) {
		this.activity = activity;
		packageType = type;
	}

	protected List<AddonPackage> loadPackages(final Boolean... isDownload) {
		List<AddonPackage> packages;
		if (!isDownload[0]) {
			packages = AddonPackageManager.getInst().getStatedPackages(packageType);
		} else {
			packages = AddonPackageManager.getInst().getPackageFromDB(packageType, false);
		}
		return packages;

	}

	protected void onPackagesLoaded(final List<AddonPackage> servData) {
		super.onPostExecute(servData);
		activity.dismissProgressDialog();
		if (servData != null) {
			activity.packages = servData;
			activity.adapter = new AddonPackageAdapter(activity, activity.packages);
			activity.gridView.setAdapter(activity.adapter);
			activity.gridView.setOnItemClickListener(new StorePackageClickListener(this));
		}

	}

	@Override
	protected Object doInBackground(final Object... isDownload) {

		// The cast holds only when the caller passes a Boolean[] array itself; its first element
		// picks the stated packages when false and the database copy when true.
		return loadPackages((Boolean[]) isDownload);
	}

	@Override
	protected void onPostExecute(final Object obj) {

		onPackagesLoaded((List<AddonPackage>) obj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("加载中...");

	}
}
