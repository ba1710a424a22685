/*
 * Requests an SMS verification code for a phone number in the background, with a progress dialog
 * shown for the duration. On success it starts a ResendCodeTimer, which locks the get-code button
 * on MobileBindActivity.
 */
package com.lannera.app.setting;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class FetchCodeTask extends AsyncTask<String, Void, BaseResponse<String>>{
	private String mobile;
	final MobileBindActivity activity;

	FetchCodeTask(MobileBindActivity activity) {
		this.activity = activity;
	}
	
	protected BaseResponse<String> fetchCode(String... params) {
		BaseResponse<String> response = null;
		// Any Throwable, including a missing parameter, is swallowed and yields null, which
		// onFetchResult reports as a failure.
		try {
			mobile = params[0];
			UserFacade userFacade = RPCUtil.getRpcProxy(UserFacade.class);
			response = userFacade.getValidSms(mobile);
		} catch (Throwable e) {
		}
		return response;
	}

	protected void onFetchResult(BaseResponse<String> response) {
		// The dialog opened in onPreExecute is dismissed before either outcome is handled.
		activity.dismissProgressDialog();
		// 60000 ms with 1000 ms ticks gives a one-minute resend countdown that updates once per
		// second.
		if (response != null && response.isSuccess()) {
			(new ResendCodeTimer(activity, 60000, 1000)).start();
		} else {
			activity.toast("获取验证码失败，请稍后重试！", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected BaseResponse<String> doInBackground(String... params) {
		return fetchCode(params);
	}

	@Override
	protected void onPostExecute(BaseResponse<String> result) {
		onFetchResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("");
	}
	
}
