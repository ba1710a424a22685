/*
 * Requests a new SMS code for the activity's stored number through ResendSmsTask, but only while
 * activity.resendEnabled is true. SmsCountDownTimer clears that flag during its countdown, so taps
 * in that time do nothing.
 */
package com.lannera.app.login.ui;

import android.view.View;

class ResendSmsClickListener implements View.OnClickListener {
	
	final RegistMobileInfoActivity activity;

	ResendSmsClickListener(RegistMobileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.resendEnabled) {
			ResendSmsTask smsTask = new ResendSmsTask(activity);
			smsTask.execute(new String[] { activity.mobile });
		}
	}

}
