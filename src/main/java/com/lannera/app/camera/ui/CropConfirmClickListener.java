/*
 * Click handler that shows a progress dialog, then starts a CropThread so the image is saved off
 * the UI thread; CropThread dismisses the dialog when it finishes.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class CropConfirmClickListener implements View.OnClickListener {
	final ActivityCropPhoto activity;

	CropConfirmClickListener(ActivityCropPhoto activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.showProgressDialog("图片处理中...");

		new CropThread(this).start();
	}
}
