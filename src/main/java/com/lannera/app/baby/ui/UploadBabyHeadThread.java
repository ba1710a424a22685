/*
 * Runs FeedUploader.simpleUpload on its own thread, with the image path, an UploadBabyHeadCallback
 * carrying the bitmap, and the edit screen's handler.
 */
package com.lannera.app.baby.ui;

import android.graphics.Bitmap;

import com.lannera.service.FeedUploader;

class UploadBabyHeadThread extends Thread {
	
	final EditBabyActivity activity;
	private final String imagePath;
	private final Bitmap bitmap;

	UploadBabyHeadThread(EditBabyActivity activity, String imagePath, Bitmap bitmap) {
		super();
		this.activity = activity;
		this.imagePath = imagePath;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		FeedUploader.getInst().simpleUpload(imagePath, new UploadBabyHeadCallback(this, bitmap), activity.handler);
	}
}
