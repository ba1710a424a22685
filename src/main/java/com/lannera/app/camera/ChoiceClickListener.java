/*
 * Dialog item listener that hands the tapped index and the activity to a ChoiceRunnable, which
 * runs 500 ms later.
 */
package com.lannera.app.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

class ChoiceClickListener implements DialogInterface.OnClickListener {

    final CameraManager owner;
    private final Activity activity;

    ChoiceClickListener(CameraManager cameraManager, Activity activity) {
        super();
        owner = cameraManager;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // new Handler() binds to the looper of the thread delivering the click, so the runnable
        // later runs on that same thread.
        new Handler().postDelayed(new ChoiceRunnable(this, which, activity),
                500);

    }
}
