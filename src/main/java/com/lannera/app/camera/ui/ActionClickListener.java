package com.lannera.app.camera.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	ActionClickListener(ActivityCamera paramActivityCamera) {
		this.activity = paramActivityCamera;
	}

	public void onClick(View paramView) {
		// Hands the tap straight to the activity's next-step handler.
		this.activity.showEditNext();
	}
}
