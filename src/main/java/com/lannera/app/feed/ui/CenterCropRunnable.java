/*
 * Runnable that sets only the scale type of the wrapped GSImageView's imageView to CENTER_CROP.
 */
package com.lannera.app.feed.ui;

import android.widget.ImageView;

class CenterCropRunnable implements Runnable {
	final GSImageView view;

	CenterCropRunnable(GSImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

}
