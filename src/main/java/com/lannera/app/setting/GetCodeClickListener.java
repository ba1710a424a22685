/*
 * Starts fetching an SMS code for the typed phone number, unless a resend countdown is running.
 */
package com.lannera.app.setting;

import android.view.View;
import android.widget.Toast;

import com.lannera.common.util.StringUtils;

class GetCodeClickListener implements
		View.OnClickListener {
	final MobileBindActivity activity;

	GetCodeClickListener(MobileBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// canGetCode is false while a ResendCodeTimer runs, so clicks during that time do nothing
		// and show no message.
		if (activity.canGetCode) {
			// Saved on the activity so that BindMobileClickListener later binds this same number.
			activity.mobile = activity.mobileInput.getText().toString();
			if (StringUtils.isMobileNo(activity.mobile)) {
				FetchCodeTask task = new FetchCodeTask(activity);
				task.execute(activity.mobile);
			} else {
				activity.toast("请填写正确的手机号", Toast.LENGTH_LONG);
			}
		} 
	}

}
