/*
 * Handles the next-step tap on the mobile registration screen. It reads the typed number and stops
 * with a long toast if StringUtils.isMobileNo rejects it; otherwise it starts RegistMobileSmsTask
 * with that number to request an SMS code.
 */
package com.lannera.app.login.ui;

import android.view.View;
import android.widget.Toast;

import com.lannera.common.util.StringUtils;

class MobileNextClickListener implements View.OnClickListener {
	
	final RegistMobileActivity activity;

	MobileNextClickListener(RegistMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phoneNumber = activity.mobileEdit.getText().toString();

		if (!StringUtils.isMobileNo(phoneNumber)) {
			activity.toast("手机格式不正确", Toast.LENGTH_LONG);
			return;
		}

		RegistMobileSmsTask smsTask = new RegistMobileSmsTask(activity);
		smsTask.execute(new String[] { phoneNumber });
	}

}
