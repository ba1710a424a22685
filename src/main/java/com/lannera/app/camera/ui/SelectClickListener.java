/*
 * Click handler that flips the selected state of the crop activity's toggleView on each click.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final ActivityCropPhoto activity;

	SelectClickListener(ActivityCropPhoto activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.toggleView.setSelected(!this.activity.toggleView
				.isSelected());
	}
}
