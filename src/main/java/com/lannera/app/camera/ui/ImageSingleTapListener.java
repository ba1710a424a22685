/*
 * On a confirmed single tap on the photo, moves the draft label to the overlay's last motion
 * point, shows it and raises the label selector.
 */
package com.lannera.app.camera.ui;

import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class ImageSingleTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
	final PhotoProcessActivity activity;

	ImageSingleTapListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleTapConfirmed() {
		activity.draftLabel.updateLocation((int) activity.imageOverlay.getmLastMotionScrollX(), (int) activity.imageOverlay.getmLastMotionScrollY());
		activity.draftLabel.setVisibility(View.VISIBLE);
		activity.labelSelector.showToTop();
		// postInvalidate may be called from any thread; it redraws the container with the moved
		// label.
		activity.labelContainer.postInvalidate();
	}
}
