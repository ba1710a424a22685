/*
 * When clicked, removes activity.guideView from the root layout, dismissing the guide overlay.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.view.View.OnClickListener;

class MultiPhotoRemoveClickListener implements OnClickListener {

	final MultiPhotoActivity activity;

	MultiPhotoRemoveClickListener(MultiPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rootLayout.removeView(activity.guideView);
	}
}
