/*
 * Saves a birthday picked in a DatePickerDialog on the edit-baby screen. It formats the picked
 * date as a dash-separated string and parses it to epoch milliseconds. It then copies the
 * activity's current baby into an edit request carrying that birthday and starts an
 * UpdateBabyTask, kept on the activity as saveTask.
 */
package com.lannera.app.baby.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lannera.api.request.BabyInfoEditReq;
import com.lannera.common.util.DateUtil;

class BabyBirthdayDateListener implements DatePickerDialog.OnDateSetListener {
	final EditBabyActivity activity;
	private int year, month, day;

	BabyBirthdayDateListener(EditBabyActivity activity) {
		this.activity = activity;
	}

	private void saveBirthday() {
		StringBuilder sb = new StringBuilder();
		// The picker's month is zero-based, so 1 is added: month 2 and day 9 give "Y-3-9" before
		// parsing.
		sb.append(year).append("-").append(month + 1).append("-").append(day);

		String dateStr = sb.toString();
		BabyInfoEditReq req = BabyInfoEditReq
				.copyFromBabyItem(activity.baby);
		req.setBirthday(DateUtil.parse(dateStr, "yyyy-MM-dd").getTime());

		activity.saveTask = new UpdateBabyTask(activity, req);
		activity.saveTask.execute();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.year = year;
		this.month = monthOfYear;
		this.day = dayOfMonth;
		saveBirthday();
	}
}
