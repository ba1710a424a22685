/*
 * Click handler bound to the home header view by HomeTabActivity; each click asks CameraManager to
 * open the camera for that activity.
 */
package com.lannera.app.home.ui;

import android.view.View;

import com.lannera.app.camera.CameraManager;

class OpenCameraListener implements View.OnClickListener {
    
    final HomeTabActivity activity;

    OpenCameraListener(HomeTabActivity homeTabActivity) {
        activity = homeTabActivity;
    }

    public void onClick(View v) {
        CameraManager.getInst().openCamera(activity);
    }
}
