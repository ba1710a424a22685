/*
 * Click handler that passes the camera activity's current camera field to showParams;
 * PreviewSurfaceCallback sets that field to null whenever no camera is open.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class CameraParamClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	CameraParamClickListener(ActivityCamera activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.showParams(this.activity.camera);
	}
}
