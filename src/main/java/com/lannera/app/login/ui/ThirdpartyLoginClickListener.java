package com.lannera.app.login.ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.common.util.ShareUtils;

/**
 * Signs in with a WeChat, QQ or Weibo account: the platform authorizes, then ThirdpartyLoginCallback
 * logs in with the account it gives.
 */
class ThirdpartyLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;
	private final SHARE_MEDIA platform;

	ThirdpartyLoginClickListener(LoginActivity activity, SHARE_MEDIA platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void onClick(View v) {
		ShareUtils.doOAuth(activity, platform, new ThirdpartyLoginCallback(activity));
	}

}
