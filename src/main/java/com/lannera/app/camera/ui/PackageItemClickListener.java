/*
 * Handles taps in the package list while it shows the primary packages: it marks the tapped row
 * and loads that package's addons.
 */
package com.lannera.app.camera.ui;

import android.view.View;


import it.sephiroth.android.library.widget.AdapterView;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoProcessActivity activity;

	PackageItemClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.labelSelector.hide();
		activity.packageAdapter.setSelectedPosition(position);
		activity.packageAdapter.notifyDataSetChanged();
		// position indexes packages, the list that PackageLoadThread fills with type 0.
		activity.loadAddonsForPackage(activity.packages.get(position));
	}
}
