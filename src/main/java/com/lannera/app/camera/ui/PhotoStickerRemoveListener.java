/*
 * When a sticker is removed from the photo, takes the first equal addon out of activity.addons and
 * hides the label selector.
 */
package com.lannera.app.camera.ui;

import com.lannera.api.vo.Addon;
import com.lannera.app.camera.overlay.StickerRemoveListener;

class PhotoStickerRemoveListener implements StickerRemoveListener {
	final PhotoProcessActivity activity;

	PhotoStickerRemoveListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemoveSticker(Addon addon) {
		activity.addons.remove(addon);
		activity.labelSelector.hide();
	}
}
