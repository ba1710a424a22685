/*
 * Requests an SMS verification code for a mobile number in the background via
 * UserFacade.getValidSms, with the progress dialog shown until the result arrives. A null
 * response, which any thrown error also produces, or an unsuccessful one shows a retry toast. On
 * success the number is handed to RegistMobileInfoActivity, which is started while this activity
 * finishes.
 */
package com.lannera.app.login.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class RegistMobileSmsTask extends AsyncTask<String, Void, BaseResponse<String>> {
	
	final RegistMobileActivity activity;

	private String mobile;
	
	RegistMobileSmsTask(RegistMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResponse<String> doInBackground(String... params) {
		BaseResponse<String> result = null;
		try {
			// The number is kept in a field because onSmsCodeResult needs it for the next screen.
			// AsyncTask makes writes in doInBackground visible to onPostExecute.
			this.mobile = params[0];
			UserFacade uf = RPCUtil.getRpcProxy(UserFacade.class);
			result = uf.getValidSms(mobile);
		} catch (Throwable t) {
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
			Intent i = new Intent(activity, RegistMobileInfoActivity.class);
			// The next screen reads the number under this key.
			i.putExtra("PARAM_PHONE_NUM", mobile);
			activity.startActivity(i);
			activity.finish();
		}
	}

}
