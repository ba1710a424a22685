/*
 * Turns a date picked in a DatePickerDialog into the add-baby screen's birthday. It builds a
 * Chinese-format date string, parses that string back into a Date, and writes both the text and
 * the Date into fields of the AddBabyActivity it holds.
 */
package com.lannera.app.baby.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lannera.common.util.DateUtil;

import java.util.Date;

class AddBabyDateListener implements DatePickerDialog.OnDateSetListener {
	final AddBabyActivity activity;
	private int year, month, day;

	AddBabyDateListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	private void updateBirthday() {
		StringBuilder sb = new StringBuilder();
		// The picker's month is zero-based, so 1 is added: year Y, month 0 and day 5 give
		// "Y年1月5日", which is then parsed with the matching pattern.
		sb.append(year).append("年").append(month + 1).append("月").append(day)
				.append("日");
		activity.currentDate = DateUtil.parse(sb.toString(), "yyyy年MM月dd日");
		activity.birthdayEdit.setText(sb.toString());
		activity.birthday = new Date();
		activity.birthday = activity.currentDate;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The fields must be set before updateBirthday runs, because it reads them and not the
		// parameters.
		this.year = year;
		this.month = monthOfYear;
		this.day = dayOfMonth;
		updateBirthday();
	}
}
