/*
 * Runnable that sets the wrapped GSImageView's imageView to CENTER_CROP, then replaces its current
 * bitmap with the result of GSImageView.grayscale.
 */
package com.lannera.app.feed.ui;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class CenterCropBitmapRunnable implements Runnable {
	final GSImageView view;

	CenterCropBitmapRunnable(GSImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The cast requires the current drawable to be a BitmapDrawable; any other drawable type
		// throws ClassCastException here.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) view.imageView.getDrawable();
		view.imageView.setImageBitmap(GSImageView.grayscale(bitmapDrawable.getBitmap()));
	}

}
