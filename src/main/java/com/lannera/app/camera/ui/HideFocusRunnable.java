package com.lannera.app.camera.ui;

import android.view.View;

class HideFocusRunnable implements Runnable {
	final TapFocusClickListener owner;

	HideFocusRunnable( TapFocusClickListener paramTapFocusClickListener) {
		this.owner = paramTapFocusClickListener;
	}

	public void run() {
		// Runs once the scale animation ends. INVISIBLE keeps the marker's layout space.
		this.owner.activity.focusView.setVisibility(View.INVISIBLE);
	}
}
