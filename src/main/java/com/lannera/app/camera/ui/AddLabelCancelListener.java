/*
 * Negative button of the add-label prompt: the image is saved without any label being added.
 */
package com.lannera.app.camera.ui;

import android.content.DialogInterface;

class AddLabelCancelListener implements DialogInterface.OnClickListener {
	final AddLabelClickListener outer;

	AddLabelCancelListener(AddLabelClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.saveImage();
	}
}
