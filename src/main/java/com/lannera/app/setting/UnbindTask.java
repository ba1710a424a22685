/*
 * Asks the server to unbind one platform from the current user. On success it clears that
 * platform's binding fields in the cached user record, persists it and refreshes the bind screen.
 * The platform name is kept in a field between the background call and the main-thread result.
 * Failure, including an exception during the call, only shows a toast and leaves local state
 * unchanged.
 */
package com.lannera.app.setting;

import android.os.AsyncTask;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.vo.ParentItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import android.widget.Toast;

class UnbindTask extends AsyncTask<String, Void, BaseResponse<String>> {
	private String platform;
	final SettingBindActivity activity;
	UnbindTask(SettingBindActivity activity) {
		this.activity = activity;
	}

	protected BaseResponse<String> unbindThirdParty(String... platforms) {
		platform = platforms[0];
		
		BaseResponse<String> resp = null;
		try {
			resp = RPCUtil.getRpcProxy(UserFacade.class)
					.unbinding(platform);
		} catch (Exception e) {
		}
		return resp;
	}

	protected void onUnbindResult(BaseResponse<String> response) {
		if (null != response && response.isSuccess()) {
			activity.toast("解绑成功", Toast.LENGTH_LONG);

			ParentItem parent = App.getApp().getUserInfo().getParent();
			if ("weibo".equalsIgnoreCase(platform)) {
				parent.setBindingWeibo("");
				parent.setBindingWeiboNickName("");
				parent.setBindingWeiboToken("");
			} else if ("wechat".equalsIgnoreCase(platform)) {
				parent.setBindingWechat("");
				parent.setBindingWechatNickName("");
				parent.setBindingWechatToken("");
			} else if ("qq".equalsIgnoreCase(platform)) {
				parent.setBindingQQ("");
				parent.setBindingQQNickName("");
				parent.setBindingQQToken("");
			} else if ("mobile".equalsIgnoreCase(platform)) {
				parent.setBindingMobile("");
			}
			App.getApp().getUserInfo().persistence();
			activity.refreshViews();
		} else {
			activity.toast("解绑失败", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected BaseResponse<String> doInBackground(String... params) {
		return unbindThirdParty(params);
	}

	@Override
	protected void onPostExecute(BaseResponse<String> response) {
		onUnbindResult(response);
	}
	
}
