/*
 * Locks the resend button and the activity's resendEnabled flag from construction onward. On each
 * tick it relabels the button with the remaining seconds on a gray background. On finish it
 * restores the label, the normal background and both enabled states.
 */
package com.lannera.app.login.ui;

import android.os.CountDownTimer;

import com.lannera.app.R;

class SmsCountDownTimer extends CountDownTimer {
	
	final RegistMobileInfoActivity activity;

	public SmsCountDownTimer(RegistMobileInfoActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		// Disabling here rather than in onTick locks the button before start is even called.
		activity.resendCodeButton.setEnabled(false);
		activity.resendEnabled = false;
	}
	
	@Override
	public void onFinish() {
		activity.resendCodeButton.setEnabled(true);
		activity.resendCodeButton.setText("重获验证码");
		activity.resendEnabled = true;
		activity.resendCodeButton.setBackgroundResource(R.drawable.icon_regist_btn_selector);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are truncated, so 59500 ms remaining shows 59.
		activity.resendCodeButton.setText("重获验证码" + (int) (millisUntilFinished / 1000));
		activity.resendCodeButton.setBackgroundResource(R.drawable.icon_regist_gray_btn_selector);
	}

}
