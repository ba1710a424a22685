/*
 * Runnable posted by TapFocusClickListener that hides the focus indicator once its 800 ms scale
 * animation has run.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class HideFocusRunnable implements Runnable {
	final TapFocusClickListener owner;

	HideFocusRunnable( TapFocusClickListener owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.activity.focusView.setVisibility(View.INVISIBLE);
	}
}
