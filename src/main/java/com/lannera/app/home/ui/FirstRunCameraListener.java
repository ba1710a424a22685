/*
 * Handles the open-camera button on the first-run overlay: clears the first-run setting so
 * showCameraGuide won't add the overlay again, removes it and opens the camera.
 */
package com.lannera.app.home.ui;

import android.view.View;

import com.lannera.app.App;
import com.lannera.app.camera.CameraManager;

class FirstRunCameraListener implements View.OnClickListener {
	
	final HomeTabActivity activity;

    FirstRunCameraListener(HomeTabActivity homeTabActivity) {
        activity = homeTabActivity;
    }

    @Override
	public void onClick(View v) {
    	App.getApp().getSettingInfo().setFrist(false);
		activity.rootLayout.removeView(activity.cameraGuideView);
		CameraManager.getInst().openCamera(activity);
	}
}
