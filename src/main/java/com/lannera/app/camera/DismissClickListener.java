/*
 * Cancel-button listener for the take-or-pick dialog that only closes the dialog, starting neither
 * a capture nor a pick.
 */
package com.lannera.app.camera;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CameraManager owner;

    DismissClickListener(CameraManager cameraManager) {
        super();
        owner = cameraManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
