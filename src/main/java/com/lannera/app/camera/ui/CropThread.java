/*
 * Worker thread started by the crop confirm button that saves either the uncropped or the cropped
 * image, then dismisses the progress dialog.
 */
package com.lannera.app.camera.ui;

class CropThread extends Thread {
	final CropConfirmClickListener owner;

	CropThread( CropConfirmClickListener owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		// ToggleViewClickListener selects selectView when it hides the crop view, so the uncropped
		// image is saved in that mode.
		if (this.owner.activity.selectView.isSelected())
			this.owner.activity.saveUncroppedImage();
		else
			this.owner.activity.saveCroppedImage();
		this.owner.activity.dismissProgressDialog();
	}
}
