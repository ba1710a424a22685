package com.lannera.app.camera.ui;

import android.view.View;

class CropConfirmClickListener implements View.OnClickListener {
	final ActivityCropPhoto activity;

	CropConfirmClickListener(ActivityCropPhoto paramActivityCropPhoto) {
		this.activity = paramActivityCropPhoto;
	}

	public void onClick(View paramView) {
		this.activity.showProgressDialog("图片处理中...");

		// The save runs on a separate thread, and that thread dismisses the dialog shown here.
		new CropThread(this).start();
	}
}
