package com.lannera.app.home.ui.view;

import android.view.ViewTreeObserver;

 class ImageWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SquareView owner;

	ImageWidthLayoutListener(SquareView owner) {
		this.owner = owner;
	}

	/**
	 * Runs once. It records the width, wakes any thread waiting on the square view's monitor, and
	 * then unregisters itself.
	 */
	@Override
	public void onGlobalLayout() {
		owner.coverWidth = owner.sameCityImages[0].getWidth();
		synchronized (owner) {
			owner.notifyAll();
		}
		owner.sameCityImages[0].getViewTreeObserver().removeGlobalOnLayoutListener(this);

	}

}
