/*
 * Copies every checked-state change onto the activity's photoSwitch, which
 * MultiPhotoUploadClickListener reads to mark uploads as secured.
 */
package com.lannera.app.baby.ui;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class MultiPhotoCheckListener implements OnCheckedChangeListener {

	final MultiPhotoActivity activity;

	MultiPhotoCheckListener(MultiPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.photoSwitch.setChecked(isChecked);
	}
}
