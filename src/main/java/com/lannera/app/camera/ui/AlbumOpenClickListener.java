/*
 * Click handler that opens AlbumActivity from the camera activity with an explicit intent that
 * carries no extras.
 */
package com.lannera.app.camera.ui;

import android.content.Intent;
import android.view.View;

class AlbumOpenClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	AlbumOpenClickListener(ActivityCamera activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.activity, AlbumActivity.class);
		this.activity.startActivity(intent);
	}
}
