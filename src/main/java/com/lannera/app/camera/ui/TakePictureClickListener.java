/*
 * Shutter handler that asks the camera for a JPEG picture, delivered to a new
 * PictureTakenCallback. On any failure, including when no camera is open, it shows an error toast
 * and tries to restart the preview.
 */
package com.lannera.app.camera.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 拍照按下 (快门) 监听事件
 *
 */
class TakePictureClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	TakePictureClickListener(ActivityCamera activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		try {
			this.activity.camera.takePicture(null, null,
					new PictureTakenCallback(this.activity));
		} catch (Throwable e) {
			e.printStackTrace();
			this.activity.toast("拍照失败，请重试！", Toast.LENGTH_LONG);
			// Errors from restarting the preview are swallowed, because the camera may be null or
			// unusable at this point.
			try {
				this.activity.camera.startPreview();
			} catch (Throwable restartError) {
			}
		}
	}
}
