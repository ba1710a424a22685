/*
 * Carries out the take-or-pick choice. Index 0 captures under request code 1004, index 1 picks
 * from the gallery under 1005, and any other index does nothing. cropReturnPic expects these same
 * codes.
 */
package com.lannera.app.camera;

import android.app.Activity;

class ChoiceRunnable implements Runnable {

    final ChoiceClickListener owner;
    private final int which;
    private final Activity activity;

    ChoiceRunnable(ChoiceClickListener listener, int which, Activity activity) {
        super();
        owner = listener;
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (which == 0) {
            owner.owner.captureFromCamera(activity,
                    1004);
        } else if (which == 1) {
            owner.owner.pickFromGallery(activity,
                    1005);
        }

    }
}
