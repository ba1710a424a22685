/*
 * Places the draft label where the label selector was last touched, after hiding the selector.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
	final PhotoProcessActivity activity;

	LocationClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.labelSelector.hide();
		// The float touch coordinates are truncated to whole pixels.
		activity.draftLabel.updateLocation((int) activity.labelSelector.getmLastTouchX(),
				(int) activity.labelSelector.getmLastTouchY());
		activity.draftLabel.setVisibility(View.VISIBLE);
	}
}
