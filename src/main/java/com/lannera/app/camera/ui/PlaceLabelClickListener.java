/*
 * Opens PlaceLabelActivity for a result; request code 1001 keeps its answer apart from
 * TextLabelActivity's 1000 and the store codes.
 */
package com.lannera.app.camera.ui;

import android.content.Intent;
import android.view.View;

class PlaceLabelClickListener implements View.OnClickListener {

	final PhotoProcessActivity activity;

	PlaceLabelClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PlaceLabelActivity.class);
		activity.startActivityForResult(intent, 1001);
	}
}
