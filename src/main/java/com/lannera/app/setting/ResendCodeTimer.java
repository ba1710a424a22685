/*
 * Counts down the wait before another SMS code may be requested, keeping the get-code button
 * disabled from construction until the countdown ends.
 */
package com.lannera.app.setting;

import android.os.CountDownTimer;

import com.lannera.app.R;

class ResendCodeTimer extends CountDownTimer {
	final MobileBindActivity activity;

	public ResendCodeTimer(MobileBindActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		// The lock is applied when the timer is built, not when start() runs, so no gap opens
		// between a successful fetch and the countdown.
		activity.getCodeButton.setEnabled(false);
		activity.canGetCode = false;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setText("重获验证码");
		activity.canGetCode = true;
		activity.getCodeButton.setBackgroundResource(R.drawable.btn_wrong_long);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division shows whole seconds; for example, 59400 ms left shows 59.
		activity.getCodeButton.setText("重获验证码" + millisUntilFinished/1000);
		activity.getCodeButton.setBackgroundResource(R.drawable.btn_disable_long);
	}

}
