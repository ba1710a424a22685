/*
 * Opens another instance of the watermark package screen for the same package type with the
 * DOWNLOADED flag set, launched with FLAG_ACTIVITY_NEW_TASK.
 */
package com.lannera.app.camera.ui;

import android.content.Intent;
import android.view.View;

class OpenWaterPrintPkgClickListener implements View.OnClickListener {

	final WaterPrintPkgActivity activity;

	OpenWaterPrintPkgClickListener(final WaterPrintPkgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent it = new Intent(activity, WaterPrintPkgActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra("type", activity.type);
		it.putExtra("DOWNLOADED", true);
		activity.startActivity(it);
	}
}
