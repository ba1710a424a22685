/*
 * Holds the photo-submit screen, but its checked-change callback is empty, so toggling the
 * attached button triggers nothing here.
 */
package com.lannera.app.camera.ui;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final PhotoSubmitActivity activity;

	CheckedChangeListener(final PhotoSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
	}
}
