/*
 * Keeps activity.addons in step with the overlay: when a sticker added by StickerItemClickListener
 * is removed, its addon leaves the list and the label selector hides.
 */
package com.lannera.app.camera.ui;

import com.lannera.api.vo.Addon;
import com.lannera.app.camera.overlay.StickerRemoveListener;

class AddedStickerRemoveListener implements StickerRemoveListener {
	final StickerItemClickListener listener;

	AddedStickerRemoveListener(StickerItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onRemoveSticker(Addon addon) {
		listener.activity.addons.remove(addon);
		listener.activity.labelSelector.hide();
	}
}
