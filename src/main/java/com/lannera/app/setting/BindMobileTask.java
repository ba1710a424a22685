/*
 * Sends a phone-binding request off the main thread. On success it stores the bound number in the
 * saved user info, persists it and closes the bind screen. doInBackground delegates to bind, and
 * onPostExecute delegates to onBindResult.
 */
package com.lannera.app.setting;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.ThirdPartyUserReq;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.StringUtils;

class BindMobileTask extends AsyncTask<ThirdPartyUserReq, Void, BaseResponse<String>>{
	/**
	 * Kept from the background call so that onBindResult can read the bound number back on the
	 * main thread.
	 */
	ThirdPartyUserReq request;
	final MobileBindActivity activity;

	BindMobileTask(MobileBindActivity activity) {
		this.activity = activity;
	}
	
	protected BaseResponse<String> bind(ThirdPartyUserReq... params) {
		request = params[0];
		BaseResponse<String> response = null;
		// Any exception from getting the proxy or from the call leaves response null, and
		// onBindResult treats that as a failed bind.
		try {
			UserFacade userFacade = RPCUtil.getRpcProxy(UserFacade.class);
			response = userFacade.bindings(request);
		} catch (Exception e) {
		}
		return response;
	}

	protected void onBindResult(BaseResponse<String> response) {
		if (response != null && response.isSuccess()) {
			App.getApp().getUserInfo().getParent().setBindingMobile(request.getMobile());
			App.getApp().getUserInfo().persistence();
			activity.initViews();
			activity.toast("绑定成功", Toast.LENGTH_LONG);
			activity.finish();
		} else if (response == null || StringUtils.isEmpty(response.getMsg())){
			activity.toast("绑定失败,请稍后重试", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected BaseResponse<String> doInBackground(ThirdPartyUserReq... params) {
		return bind(params);
	}

	@Override
	protected void onPostExecute(BaseResponse<String> result) {
		onBindResult(result);
	}
	
}
