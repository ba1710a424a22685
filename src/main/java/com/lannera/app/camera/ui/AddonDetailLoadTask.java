/*
 * Loads the addons of one package off the main thread and shows them on the detail screen.
 * onPreExecute raises a cancellable progress dialog and doInBackground fetches the list for the
 * package passed to execute. onPostExecute then closes the dialog and picks a grid or list adapter
 * by package type.
 */
package com.lannera.app.camera.ui;

import android.os.AsyncTask;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.api.vo.Addon;
import com.lannera.api.vo.AddonPackage;
import com.lannera.app.camera.ui.adapter.AddonAdapter;
import com.lannera.app.camera.ui.adapter.AddonSampleAdapter;

import java.util.List;

class AddonDetailLoadTask extends AsyncTask {
	final AddonDetailActivity activity;

	AddonDetailLoadTask(AddonDetailActivity activity) {
		super();
		this.activity = activity;
	}

	protected List<Addon> loadAddons(AddonPackage... params) {
		// Only the first package is read; any further arguments are ignored.
		List<Addon> addons = AddonPackageManager.getInst().getAddonFromNT(params[0]);
		return addons;
	}

	protected void showAddons(List<Addon> result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();
		// A null result leaves both views without a new adapter.
		if (result != null) {
			// Type 1 fills the grid; every other type fills the sample list.
			if (1 == activity.addonPackage.getType()) {
				AddonAdapter adapter = new AddonAdapter(activity, result);
				activity.gridView.setAdapter(adapter);
			} else {
				AddonSampleAdapter adapter = new AddonSampleAdapter(activity, result);
				activity.listView.setAdapter(adapter);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute(pkg) on this raw task hands over an Object[], so the package is taken from it.
		return loadAddons((AddonPackage) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAddons((List<Addon>) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog(
				"加载中...",
				true,
				new ProgressCancelListener(this));
	}
}
