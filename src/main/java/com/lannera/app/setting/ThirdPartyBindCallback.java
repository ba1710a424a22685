/*
 * Receives the outcome of a third-party sign-in started from the bind screen and chooses between
 * binding and unbinding.
 */
package com.lannera.app.setting;

import com.lannera.api.request.ThirdPartyUserReq;
import com.lannera.api.vo.ThirdAccount;
import com.lannera.common.util.ShareUtils;
import android.widget.Toast;

class ThirdPartyBindCallback implements ShareUtils.ThirdpartLoginCallback {
	private String platform;
	final SettingBindActivity activity;
	ThirdPartyBindCallback(SettingBindActivity activity, String platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void onFail() {
		activity.toast("绑定异常", Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccess(ThirdAccount account) {
		// The same sign-in serves both directions. If the platform is not yet bound, the account
		// is sent to the server for binding. If it already is, only the platform name is sent for
		// unbinding and the account is not used.
		if (!activity.isBound(platform)) {
			ThirdPartyUserReq thirdPartyUserReq = new ThirdPartyUserReq(
					account);
			new ThirdPartyBindTask(activity).execute(thirdPartyUserReq);
		} else {
			new UnbindTask(activity).execute(platform);
		}
	}
	
}
