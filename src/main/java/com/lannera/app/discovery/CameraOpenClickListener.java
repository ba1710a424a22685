/*
 * Opens the camera for the current activity and addon, or asks the user to wait while the addon id
 * is still zero or below, meaning the activity details have not arrived yet.
 */
package com.lannera.app.discovery;

import android.view.View;

import com.lannera.app.camera.CameraManager;
import android.widget.Toast;

class CameraOpenClickListener implements View.OnClickListener {
    final ActivityDetailsActivity activity;

    CameraOpenClickListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.addonId <= 0) {
            activity.toast("正在获取活动信息，请稍等", Toast.LENGTH_SHORT);
        } else {
            CameraManager.getInst().openCamera(activity,
                    activity.activityId, activity.addonId);
        }
    }
}
