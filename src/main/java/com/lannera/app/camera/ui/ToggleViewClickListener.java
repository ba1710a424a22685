/*
 * Click handler that switches the crop activity between its two modes. When the crop view is
 * showing, the crop view is hidden, toggleView is shown and selectView is selected; otherwise the
 * reverse happens. CropThread reads selectView's selected state to choose which image to save.
 */
package com.lannera.app.camera.ui;

import android.view.View;

/**
 * 重新选择 还是进行裁剪和选择
 * 
 */
class ToggleViewClickListener implements View.OnClickListener {
	final ActivityCropPhoto activity;

	ToggleViewClickListener(ActivityCropPhoto activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.cropView.getVisibility() == View.VISIBLE) {
			this.activity.selectView.setSelected(true);
			this.activity.cropView.setVisibility(View.GONE);
			this.activity.toggleView.setVisibility(View.VISIBLE);
		} else {
			this.activity.selectView.setSelected(false);
			this.activity.cropView.setVisibility(View.VISIBLE);
			this.activity.toggleView.setVisibility(View.GONE);
		}
	}
}
