package com.lannera.app.camera.ui;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final ActivityCropPhoto activity;

	SelectClickListener(ActivityCropPhoto paramActivityCropPhoto) {
		this.activity = paramActivityCropPhoto;
	}

	public void onClick(View paramView) {
		// Flips only toggleView's selected state, and no other view changes.
		this.activity.toggleView.setSelected(!this.activity.toggleView
				.isSelected());
	}
}
