/*
 * Stores the loaded preview bitmap in previewBitmap and then builds the package list;
 * AdapterRefreshRunnable checks that field to rebuild once the packages arrive.
 */
package com.lannera.app.camera.ui;

import android.graphics.Bitmap;

import com.lannera.common.util.ImageUtils;

class BitmapLoadCallback implements ImageUtils.LoadImageCallback {
	final PhotoProcessActivity activity;

	BitmapLoadCallback(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(Bitmap result) {
		activity.previewBitmap = result;
		activity.initPackageList();
	}
}
