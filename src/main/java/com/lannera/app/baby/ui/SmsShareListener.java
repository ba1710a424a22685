/*
 * Builds an SMS invitation that names the relation and the baby and carries the invite code and
 * download link, then shares it through ShareUtils.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.addon.data.FeedManager;
import com.lannera.common.util.ShareUtils;

class SmsShareListener implements View.OnClickListener {

	final YaoqingActivity activity;
	
	SmsShareListener(YaoqingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The entry is reported before the null check, so taps are counted even when no invite has
		// loaded yet.
		activity.reportEnterInvite("duanxin");
		if (activity.invite != null) {
			activity.smsContent = "孩子他" + FeedManager.getInst().getRelationName(activity.relation) + ",我正在使用“星光”app，记录“" + activity.baby.getBabyName() + "”的成长，安装应用后输入宝贝的邀请码："
					+ activity.invite.getInvitationCode() + ",就可以看到并共同记录了。下载地址：" + activity.invite.getDownloadUrl();
			ShareUtils.shareForInvite(activity, SHARE_MEDIA.SMS, "分享", activity.smsContent, activity.invite.getDownloadUrl());
		}
	}
}
