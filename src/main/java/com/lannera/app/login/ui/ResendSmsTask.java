/*
 * Requests a fresh SMS code for the info screen's number, using the same background getValidSms
 * call and progress dialog as the first request. A thrown error is logged and leaves the result
 * null. A null or unsuccessful result shows a retry toast, and success starts a SmsCountDownTimer
 * that locks the resend button for a minute.
 */
package com.lannera.app.login.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class ResendSmsTask extends AsyncTask<String, Void, BaseResponse<String>> {
	
	final RegistMobileInfoActivity activity;

	private String mobile;
	
	ResendSmsTask(RegistMobileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<String> doInBackground(String... params) {
		BaseResponse<String> result = null;
		try {
			this.mobile = params[0];
			UserFacade uf = RPCUtil.getRpcProxy(UserFacade.class);
			result = uf.getValidSms(mobile);
		} catch (Throwable t) {
			Log.e("ResendSmsTask", "getValidSms failed", t);
		}
		return result;
	}

	@Override
	protected void onPostExecute(BaseResponse<String> result) {
		onSmsCodeResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("");
	}
	
	protected void onSmsCodeResult(BaseResponse<String> result) {
		activity.dismissProgressDialog();
		if (result == null || !result.isSuccess()) {
			activity.toast("获取验证码失败，请稍后重试！", Toast.LENGTH_LONG);
		} else {
			// 60000 ms in 1000 ms ticks: the button label counts down about once a second, and
			// onFinish re-enables it after the full minute.
			SmsCountDownTimer scdt = new SmsCountDownTimer(activity, 1000 * 60, 1000);
			scdt.start();
		}
	}

}
