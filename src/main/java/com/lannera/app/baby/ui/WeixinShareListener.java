/*
 * Reports the invite entry, then shares a title with the invite code and a fixed message with the
 * download link through ShareUtils; nothing is shared until the invite has loaded.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.common.util.ShareUtils;

class WeixinShareListener implements View.OnClickListener {

	final YaoqingActivity activity;
	
	WeixinShareListener(YaoqingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.reportEnterInvite("weixin");
		if (activity.invite != null) {
			ShareUtils.shareForInvite(activity, SHARE_MEDIA.WEIXIN, "星光邀请码：" + activity.invite.getInvitationCode(),
					"我正在用“星光”记录宝贝成长，接受邀请就可以看到了！", activity.invite.getDownloadUrl());
		}
	}
}
