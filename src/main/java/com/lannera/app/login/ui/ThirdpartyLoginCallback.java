package com.lannera.app.login.ui;

import android.widget.Toast;

import com.lannera.api.vo.ThirdAccount;
import com.lannera.common.util.ShareUtils.ThirdpartLoginCallback;

/**
 * Turns an authorized third-party account into a login. A failed authorization only shows a toast.
 */
class ThirdpartyLoginCallback implements ThirdpartLoginCallback {

	final LoginActivity activity;

	ThirdpartyLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail() {
		activity.toast("授权失败，请稍后重试！", Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccess(ThirdAccount account) {
		new ThirdpartyLoginTask(activity).execute(new ThirdAccount[] { account });
	}

}
