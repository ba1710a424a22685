/*
 * Opens a DatePickerDialog preset to the baby's stored birthday, and sends the chosen date to the
 * activity's dateSetListener.
 */
package com.lannera.app.baby.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Date;

class BabyBirthdayPickClickListener implements View.OnClickListener {
	final EditBabyActivity activity;

	BabyBirthdayPickClickListener(EditBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Date.getYear counts from 1900, hence the +1900; getMonth is already zero-based, as the
		// dialog expects.
		Date d = new Date(activity.baby.getBirthday());
		new DatePickerDialog(activity, activity.dateSetListener,
				d.getYear() + 1900, d.getMonth(), d.getDate()).show();
	}
}
