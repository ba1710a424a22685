/*
 * Hides AddBabyActivity's picker panel when run, taking it out of layout with GONE.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class HidePanelRunnable implements Runnable {
	final AddBabyActivity activity;
	HidePanelRunnable(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pickerPanel.setVisibility(View.GONE);
	}

}
