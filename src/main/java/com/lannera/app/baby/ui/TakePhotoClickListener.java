/*
 * Asks CameraManager to prompt the user to take or choose a photo, with AddBabyActivity as the
 * host.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.app.camera.CameraManager;

class TakePhotoClickListener implements View.OnClickListener {
	final AddBabyActivity activity;
	TakePhotoClickListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CameraManager.getInst().promptToTakeOrChoosePhoto(activity);
	}

}
