/*
 * Dialog button handler that hands the time given at construction to
 * VaccinDetailActivity.scheduleNotify; the button index is ignored.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

class DeleteVaccinDialogListener implements DialogInterface.OnClickListener {

	private final long time;
	final VaccinDetailActivity activity;
	
	DeleteVaccinDialogListener(VaccinDetailActivity activity, long time) {
		this.activity = activity;
		this.time = time;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.scheduleNotify(time);
	}
}
