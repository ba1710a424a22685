/*
 * Opens TextLabelActivity for a result under request code 1000, one of the codes 1000 to 1003 this
 * screen uses for child activities.
 */
package com.lannera.app.camera.ui;

import android.content.Intent;
import android.view.View;

class TextLabelClickListener implements View.OnClickListener {

	final PhotoProcessActivity activity;

	TextLabelClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TextLabelActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
