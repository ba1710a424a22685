/*
 * Handles the save click. With no labels placed, it first asks whether to add one; otherwise it
 * saves right away.
 */
package com.lannera.app.camera.ui;

import android.view.View;

import com.lannera.app.App;

class AddLabelClickListener implements View.OnClickListener {
	final PhotoProcessActivity activity;

	AddLabelClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// labelViews holds the placed labels, and LabelDeleteListener removes entries from it.
		if (activity.labelViews.size() == 0) {
			// Confirming switches to label mode and cancelling saves the image as it is.
			App.getApp().getBaseApplicationContext()
					.Alert("小不点提示", "需要添加一个标签吗?", "好的",
							new AddLabelConfirmListener(this),
							"算了", new AddLabelCancelListener(this));
		} else {
			activity.saveImage();
		}
	}
}
