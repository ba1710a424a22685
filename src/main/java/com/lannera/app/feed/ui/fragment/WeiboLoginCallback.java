/*
 * Receives the result of the Weibo OAuth login started by WeiboLoginClickListener. On success it
 * wraps the account in a ThirdPartyUserReq and starts BindWeiboTask to register the binding; on
 * failure it only shows a toast.
 */
package com.lannera.app.feed.ui.fragment;

import com.lannera.api.request.ThirdPartyUserReq;
import com.lannera.api.vo.ThirdAccount;
import com.lannera.app.App;
import com.lannera.common.util.ShareUtils.ThirdpartLoginCallback;
import android.widget.Toast;

class WeiboLoginCallback implements ThirdpartLoginCallback {
	final WeiboFragment fragment;

	WeiboLoginCallback(WeiboFragment weiboFragment) {
		fragment = weiboFragment;
	}

	@Override
	public void onFail() {
		App.getApp().getBaseApplicationContext()
		.Toast("绑定微博异常", Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccess(ThirdAccount t) {
		ThirdPartyUserReq req = new ThirdPartyUserReq(t);
		new BindWeiboTask(fragment).execute(req);
	}
}
