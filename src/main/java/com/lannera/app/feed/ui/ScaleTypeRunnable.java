/*
 * Runnable that applies the scale type fixed at construction to the wrapped GSImageView's
 * imageView each time it runs.
 */
package com.lannera.app.feed.ui;

import android.widget.ImageView;

class ScaleTypeRunnable implements Runnable {
	final GSImageView view;
	private final ImageView.ScaleType scaleType;

	ScaleTypeRunnable(GSImageView view, ImageView.ScaleType scaleType) {
		this.view = view;
		this.scaleType = scaleType;
	}

	@Override
	public void run() {
		view.imageView.setScaleType(scaleType);
	}

}
