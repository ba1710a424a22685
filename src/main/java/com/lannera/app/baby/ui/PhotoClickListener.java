/*
 * Tapping the photo on the person-edit screen hands the activity to CameraManager, which prompts
 * to take or choose a picture.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.app.camera.CameraManager;

class PhotoClickListener implements View.OnClickListener{
	
	final EditPersonActivity activity;
	
	PhotoClickListener(EditPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CameraManager.getInst().promptToTakeOrChoosePhoto(
				this.activity);
	}
}
