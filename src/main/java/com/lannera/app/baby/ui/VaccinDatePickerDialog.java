/*
 * Thin DatePickerDialog subclass that forwards the listener and the starting year, month and day
 * to the base constructor and keeps the vaccine detail screen it belongs to.
 */
package com.lannera.app.baby.ui;

import android.app.DatePickerDialog;
import android.content.Context;

class VaccinDatePickerDialog extends DatePickerDialog {

	final VaccinDetailActivity activity;
	
	VaccinDatePickerDialog(VaccinDetailActivity activity, Context context,
			OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		this.activity = activity;
	}

	@Override
	protected void onStop() {
		// skips the default handling on stop
	}
}
