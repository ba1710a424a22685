/*
 * Handles taps in the package list while it shows secondary packages: it marks the tapped row and
 * loads that row's sticker package.
 */
package com.lannera.app.camera.ui;

import android.view.View;


import it.sephiroth.android.library.widget.AdapterView;

class DbPackageItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoProcessActivity activity;

	DbPackageItemClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.labelSelector.hide();
		activity.packageAdapter.setSelectedPosition(position);
		activity.packageAdapter.notifyDataSetChanged();
		// position indexes secondaryPackages, so this listener fits only while the adapter shows
		// that list.
		activity.loadStickerPackage(activity.secondaryPackages.get(position));
	}
}
