/*
 * Sends a third-party account request to the server's bindings call on a background thread, then
 * on the UI thread handles the outcome. On success it stores the Weibo uid, nickname and token on
 * the current user's parent record and refreshes the owning WeiboFragment. On failure it revokes
 * the platform authorization and shows a toast. The request is kept in a field so the result step
 * can read it after the background step.
 */
package com.lannera.app.feed.ui.fragment;

import android.os.AsyncTask;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.ThirdPartyUserReq;
import com.lannera.api.vo.ParentItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.ShareUtils;
import android.widget.Toast;

class BindWeiboTask extends AsyncTask<ThirdPartyUserReq, Void, BaseResponse<String>> {
	final WeiboFragment fragment;
	BindWeiboTask(WeiboFragment weiboFragment) {
		fragment = weiboFragment;
	}

	/**
	 * Written in doInBackground and read in onBindResult; AsyncTask runs these in that order, so
	 * it is set by the time a result arrives.
	 */
	ThirdPartyUserReq req;
	@Override
	protected BaseResponse<String> doInBackground(ThirdPartyUserReq... params) {
		// Stays null if the call throws, and onBindResult treats null the same as an unsuccessful
		// response.
		BaseResponse<String> resp = null;
		req = params[0];
		try {
			resp = RPCUtil.getRpcProxy(UserFacade.class).bindings(req);
		} catch (Exception e) {
		}
		return resp;
	}

	protected void onBindResult(BaseResponse<String> result) {
		if (result != null && result.isSuccess()) {
			ParentItem pi = App.getApp().getUserInfo().getParent();
			pi.setBindingWeibo(req.getUid());
			pi.setBindingWeiboNickName(req.getNickName());
			pi.setBindingWeiboToken(req.getToken());
			App.getApp().getUserInfo().persistence();
			fragment.updateBindingState();
		} else {
			// A null or unsuccessful response undoes the authorization for the request's share
			// platform before the error toast is shown.
			ShareUtils.doUnAuth(fragment.getActivity(), req.getSharePlatform(), null);
			App.getApp().getBaseApplicationContext()
					.Toast("绑定微博异常", Toast.LENGTH_LONG);
		}
	}


	@Override
	protected void onPostExecute(BaseResponse<String> result) {
		onBindResult(result);
	}
}
