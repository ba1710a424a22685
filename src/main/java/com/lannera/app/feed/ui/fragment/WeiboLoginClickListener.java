/*
 * Starts Weibo OAuth through ShareUtils.doOAuth from the fragment's activity, with
 * WeiboLoginCallback carrying the result back to the same WeiboFragment.
 */
package com.lannera.app.feed.ui.fragment;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.common.util.ShareUtils;

class WeiboLoginClickListener implements View.OnClickListener {
	final WeiboFragment fragment;

	WeiboLoginClickListener(WeiboFragment weiboFragment) {
		fragment = weiboFragment;
	}

	@Override
	public void onClick(View v) {
		ShareUtils.doOAuth(fragment.getActivity(), SHARE_MEDIA.SINA,
				new WeiboLoginCallback(fragment));
	}
}
