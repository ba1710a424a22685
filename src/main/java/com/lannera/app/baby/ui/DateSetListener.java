/*
 * Turns the date picked on the vaccine detail screen into a timestamp, shows it in the date view
 * and asks for confirmation with it.
 */
package com.lannera.app.baby.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lannera.common.util.DateUtil;

import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    private int year;
    private int month;
    private int day;
	
	final VaccinDetailActivity activity;
	
	DateSetListener(VaccinDetailActivity activity) {
		this.activity = activity;
	}
	
	private void updateRecordDate() {
    	// monthOfYear is zero-based, hence the +1; month 2 and day 5 give "-3-5 08:00" after the
    	// year, a fixed hour for that day.
    	String time = year + "-" + (month+1) + "-" + day +" 08:00";
    	final long recordDate = DateUtil.parse(time, "yyyy-MM-dd hh:mm").getTime();
		activity.dateView.setText(DateUtil.dtFormat(new Date(recordDate), "yyyy年MM月dd日"));
		activity.showConfirmDialog(recordDate);
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.year = year;
		this.month = monthOfYear;
		this.day = dayOfMonth;
		updateRecordDate();
	}
}
