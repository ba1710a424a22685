/*
 * Returns the search box text as the "poi" result with RESULT_OK and closes the place label
 * screen, so typed text is accepted even without picking a list entry.
 */
package com.lannera.app.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PlaceConfirmClickListener implements View.OnClickListener {

	final PlaceLabelActivity activity;

	PlaceConfirmClickListener(final PlaceLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("poi", activity.searchEdit.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
