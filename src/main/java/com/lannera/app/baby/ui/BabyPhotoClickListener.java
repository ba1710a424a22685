/*
 * On click, asks CameraManager to prompt the user to take or choose a photo for the edit-baby
 * activity.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.app.camera.CameraManager;

class BabyPhotoClickListener implements View.OnClickListener {
	final EditBabyActivity activity;

	BabyPhotoClickListener(EditBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		CameraManager.getInst().promptToTakeOrChoosePhoto(
				activity);
	}
}
