package com.lannera.app.camera.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ActivityCropPhoto activity;

	BackClickListener(ActivityCropPhoto paramActivityCropPhoto) {
		this.activity = paramActivityCropPhoto;
	}

	public void onClick(View paramView) {
		// Leaves the crop screen without saving.
		this.activity.finish();
	}
}
