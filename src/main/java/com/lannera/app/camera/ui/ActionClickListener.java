/*
 * Click handler that forwards every click to the camera activity's showEditNext, whichever view
 * was clicked.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	ActionClickListener(ActivityCamera activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.showEditNext();
	}
}
