/*
 * Handles a tap in the sticker list. A mall entry opens the sticker store; any other addon is
 * recorded in activity.addons and drawn on the overlay.
 */
package com.lannera.app.camera.ui;

import android.content.Intent;
import android.view.View;

import com.lannera.api.vo.Addon;
import com.lannera.app.camera.overlay.OverlayHelper;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoProcessActivity activity;
	private final List addons;

	StickerItemClickListener(PhotoProcessActivity activity, List addons) {
		this.activity = activity;
		this.addons = addons;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.labelSelector.hide();
		Addon addon = (Addon) addons.get(position);
		if (addon.isMall()) {
			Intent intent = new Intent(activity, WaterPrintPkgActivity.class);
			intent.putExtra("type", 1);
			// Type 1 and request code 1002 set this launch apart from the addon store launch.
			activity.startActivityForResult(intent, 1002);
		} else {
			activity.addons.add(addon);
			// The remove listener takes the addon back out of activity.addons when the sticker is
			// removed.
			OverlayHelper.addStickerImage(activity.imageOverlay, activity, addon, new AddedStickerRemoveListener(this));
		}
	}
}
