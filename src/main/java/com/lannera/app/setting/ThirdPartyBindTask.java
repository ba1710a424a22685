/*
 * Binds a third-party account to the current user on the server and mirrors the outcome in the
 * cached user record. The request is kept in a field so the main-thread result step can read its
 * platform, uid, nickname and token. On success the matching platform's three binding fields are
 * filled and saved. On failure, for weibo, wechat or qq, the platform's authorization is revoked
 * and the same fields are blanked and saved, so a rejected binding is not left locally. Both paths
 * refresh the activity's views and show a toast.
 */
package com.lannera.app.setting;

import android.os.AsyncTask;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.ThirdPartyUserReq;
import com.lannera.api.vo.ParentItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.ShareUtils;
import android.widget.Toast;

class ThirdPartyBindTask extends AsyncTask<ThirdPartyUserReq, Void, BaseResponse<String>> {
	final SettingBindActivity activity;
	ThirdPartyUserReq request;

    ThirdPartyBindTask(SettingBindActivity activity) {
    	this.activity = activity;
    }

	protected BaseResponse<String> bindThirdParty(ThirdPartyUserReq... values) {
		// Stored before the remote call, so the failure path can still revoke authorization and
		// blank fields even when the call throws.
		request = values[0];
		
		BaseResponse<String> resp = null;
		try {
			resp = RPCUtil.getRpcProxy(UserFacade.class)
					.bindings(request);
		} catch (Exception e) {
		}
		return resp;
	}

	protected void onBindResult(BaseResponse<String> response) {
		if (null != response && response.isSuccess()) {
			ParentItem parent = App.getApp().getUserInfo().getParent();
			// Platform names compare case-insensitively, so "QQ" matches "qq". A platform outside
			// these three changes no fields but is still persisted and reported as a success.
			if ("weibo".equalsIgnoreCase(request.getPlatform())) {
				parent.setBindingWeibo(request.getUid());
				parent.setBindingWeiboNickName(request.getNickName());
				parent.setBindingWeiboToken(request.getToken());
			} else if ("wechat".equalsIgnoreCase(request
					.getPlatform())) {
				parent.setBindingWechat(request.getUid());
				parent.setBindingWechatNickName(request.getNickName());
				parent.setBindingWechatToken(request.getToken());
			} else if ("qq".equalsIgnoreCase(request
					.getPlatform())) {
				parent.setBindingQQ(request.getUid());
				parent.setBindingQQNickName(request.getNickName());
				parent.setBindingQQToken(request.getToken());
			}
			App.getApp().getUserInfo().persistence();
			activity.refreshViews();
			activity.toast("绑定成功", Toast.LENGTH_LONG);
		} else {
			ShareUtils.doUnAuth(activity, request.getSharePlatform(), null);
			ParentItem parent = App.getApp().getUserInfo().getParent();
			if ("weibo".equalsIgnoreCase(request.getPlatform())) {
				parent.setBindingWeibo("");
				parent.setBindingWeiboNickName("");
				parent.setBindingWeiboToken("");
			} else if ("wechat".equalsIgnoreCase(request
					.getPlatform())) {
				parent.setBindingWechat("");
				parent.setBindingWechatNickName("");
				parent.setBindingWechatToken("");
			} else if ("qq".equalsIgnoreCase(request
					.getPlatform())) {
				parent.setBindingQQ("");
				parent.setBindingQQNickName("");
				parent.setBindingQQToken("");
			}
			App.getApp().getUserInfo().persistence();
			activity.refreshViews();
			activity.toast("绑定失败", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected BaseResponse<String> doInBackground(ThirdPartyUserReq... params) {
		return bindThirdParty(params);
	}

	@Override
	protected void onPostExecute(BaseResponse<String> response) {
		onBindResult(response);
	}
	
}
