package com.lannera.app.camera.ui;

import android.content.Intent;
import android.view.View;

class AlbumOpenClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	AlbumOpenClickListener(ActivityCamera paramActivityCamera) {
		this.activity = paramActivityCamera;
	}

	public void onClick(View paramView) {
		// Opens the album on top of the camera screen, which is not finished.
		Intent localIntent = new Intent(this.activity, AlbumActivity.class);
		this.activity.startActivity(localIntent);
	}
}
