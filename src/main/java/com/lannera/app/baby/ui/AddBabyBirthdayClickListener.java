/*
 * Opens a date picker seeded with the activity's current date and sends the chosen date to the
 * activity's dateSetListener.
 */
package com.lannera.app.baby.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

class AddBabyBirthdayClickListener implements OnClickListener {

	final AddBabyActivity activity;

	AddBabyBirthdayClickListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	/**
	 * The year is offset by 1900, in the manner of java.util.Date, and the month is passed
	 * unchanged, since DatePickerDialog takes zero-based months.
	 */
	@Override
	public void onClick(View v) {
		// 代码设置日期
		new DatePickerDialog(activity, activity.dateSetListener, activity.currentDate.getYear() + 1900, activity.currentDate.getMonth(),
				activity.currentDate.getDate()).show();
	}
}
