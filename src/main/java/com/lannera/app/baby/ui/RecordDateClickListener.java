/*
 * Opens the date picker, starting from computeRecordDate, only while the dose has no record date;
 * a dose with a date above zero ignores taps.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class RecordDateClickListener implements View.OnClickListener {

	final VaccinDetailActivity activity;
	
	RecordDateClickListener(VaccinDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.vaccin.getRecordDate() <= 0) {
			activity.showDatePicker(activity.computeRecordDate());
		}
	}
}
