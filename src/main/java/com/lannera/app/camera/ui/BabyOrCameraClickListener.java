/*
 * On the photo-save screen, opens the add-baby flow for a logged-in user or reopens the camera
 * otherwise; in both branches the camera manager is closed afterwards.
 */
package com.lannera.app.camera.ui;

import android.view.View;

import com.lannera.app.baby.BabyNavigator;
import com.lannera.app.camera.CameraManager;

class BabyOrCameraClickListener implements View.OnClickListener {

	final PhotoSaveActivity activity;

	BabyOrCameraClickListener(final PhotoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.isLoggedIn()) {
			BabyNavigator.getInst().addBaby(activity, true);
			CameraManager.getInst().close();
		} else {
			CameraManager.getInst().openCamera(activity);
			CameraManager.getInst().close();
		}
	}
}
