/*
 * Picture callback that stores the JPEG bytes in a new Bundle on the activity, starts a
 * SavePhotoTask to write them out, and restarts the preview.
 */
package com.lannera.app.camera.ui;

import android.hardware.Camera;
import android.os.Bundle;

final class PictureTakenCallback implements Camera.PictureCallback {
	final ActivityCamera activity;

	PictureTakenCallback(ActivityCamera activity) {
		this.activity = activity;
	}

	public void onPictureTaken(byte[] data, Camera camera) {
		this.activity.pictureData = new Bundle();
		this.activity.pictureData.putByteArray("bytes", data);
		new SavePhotoTask(this.activity, data)
				.execute(new Void[0]);

		// The camera stops its preview after taking a picture, so the preview is restarted here
		// for the next shot.
		camera.startPreview();
	}
}
