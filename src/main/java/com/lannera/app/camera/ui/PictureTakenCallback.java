package com.lannera.app.camera.ui;

import android.hardware.Camera;
import android.os.Bundle;

final class PictureTakenCallback implements Camera.PictureCallback {
	final ActivityCamera activity;

	PictureTakenCallback(ActivityCamera paramActivityCamera) {
		this.activity = paramActivityCamera;
	}

	public void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera) {
		// The bytes go into a fresh Bundle, replacing the previous shot's data.
		this.activity.pictureData = new Bundle();
		this.activity.pictureData.putByteArray("bytes", paramArrayOfByte);
		new SavePhotoTask(this.activity, paramArrayOfByte)
				.execute(new Void[0]);

		// Preview stops after a capture, so it is restarted here while the save runs in the
		// background.
		paramCamera.startPreview();
	}
}
