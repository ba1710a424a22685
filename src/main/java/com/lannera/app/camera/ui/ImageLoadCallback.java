/*
 * Takes the loaded source bitmap, hands it to the GPU image view and, 500 ms later, runs
 * applyActivityAddon through the activity's handler.
 */
package com.lannera.app.camera.ui;

import android.graphics.Bitmap;

import com.lannera.common.util.ImageUtils;

class ImageLoadCallback implements ImageUtils.LoadImageCallback {
	final PhotoProcessActivity activity;

	ImageLoadCallback(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(Bitmap result) {
		activity.sourceBitmap = result;
		activity.gpuImageView.setImage(activity.sourceBitmap);
		activity.handler.postDelayed(new ImageDelayedRunnable(this), 500);
	}
}
