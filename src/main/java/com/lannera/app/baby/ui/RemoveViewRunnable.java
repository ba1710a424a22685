package com.lannera.app.baby.ui;

class RemoveViewRunnable implements Runnable {
	final BabyHelperActivity activity;

	RemoveViewRunnable(BabyHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Removes the loading overlay from the root layout.
		activity.rootLayout.removeView(activity.loadingView);
	}
}
