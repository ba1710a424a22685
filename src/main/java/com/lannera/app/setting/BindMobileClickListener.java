/*
 * Checks the entered verification code and phone number on the bind screen, then starts a
 * BindMobileTask with a request whose platform is "mobile".
 */
package com.lannera.app.setting;

import android.view.View;
import android.widget.Toast;

import com.lannera.api.request.ThirdPartyUserReq;
import com.lannera.common.util.StringUtils;

class BindMobileClickListener implements View.OnClickListener {
	final MobileBindActivity activity;

	BindMobileClickListener(MobileBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeInput.getText().toString();
		// Codes shorter than four characters after trimming are rejected here without a request;
		// for example, " 12 " trims to length 2.
		if (code == null || code.trim().length() < 4) {
			activity.toast("请填写正确的验证码", Toast.LENGTH_LONG);
			return;
		}
		// Keeps a number already saved by GetCodeClickListener, so the bind uses the number the
		// code was sent to; the input field is read only when none was saved.
		if (StringUtils.isEmpty(activity.mobile)) {
			activity.mobile = activity.mobileInput.getText().toString();
		}

		if (!StringUtils.isMobileNo(activity.mobile)) {
			activity.toast("请填写正确的手机号", Toast.LENGTH_LONG);
		} else {
			ThirdPartyUserReq req = new ThirdPartyUserReq();
			req.setMobile(activity.mobile);
			req.setValidationCode(code);
			req.setPlatform("mobile");
			new BindMobileTask(activity).execute(req);
		}
	}
}
