/*
 * On a tap, opens the QQ invite share from the fragment's activity, passing a fixed title, text
 * and link to ShareUtils.shareForInvite.
 */
package com.lannera.app.feed.ui.fragment;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.common.util.ShareUtils;

class QQInviteClickListener implements View.OnClickListener {
	final QQFragment fragment;

	QQInviteClickListener(QQFragment qqFragment) {
		fragment = qqFragment;
	}

	@Override
	public void onClick(View v) {
		ShareUtils.shareForInvite(fragment.getActivity(), SHARE_MEDIA.QQ, "推荐晒娃神器萌宝给你", "海量宝贝专属水印贴纸，留下宝贝成长的珍贵回忆吧。", "http://www.mengbao.example");
	}
}
