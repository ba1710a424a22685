/*
 * Handles a tap in the addon strip. A mall entry opens the package store; any other addon becomes
 * the selected one and is laid out on the photo.
 */
package com.lannera.app.camera.ui;

import android.content.Intent;
import android.view.View;

import com.lannera.api.vo.Addon;
import com.lannera.app.camera.ui.adapter.AddonStripAdapter;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

class AddonItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoProcessActivity activity;
	private final List addons;
	private final AddonStripAdapter adapter;

	AddonItemClickListener(PhotoProcessActivity activity, List addons, AddonStripAdapter adapter) {
		this.activity = activity;
		this.addons = addons;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.labelSelector.hide();
		Addon addon = (Addon) addons.get(position);
		if (addon.isMall()) {
			// Type 0 and request code 1003 set this launch apart from the sticker store, which
			// StickerItemClickListener opens with type 1 and 1002.
			Intent intent = new Intent(activity, WaterPrintPkgActivity.class);
			intent.putExtra("type", 0);
			activity.startActivityForResult(intent, 1003);
		} else {
			activity.selectedAddon = addon;
			activity.applyAddonLayout(addon);
		}
		// The tapped addon is marked selected even when it is a mall entry.
		adapter.setSelectedAddon(addon);
		adapter.notifyDataSetChanged();
	}
}
