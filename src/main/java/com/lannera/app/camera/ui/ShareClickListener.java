/*
 * Maps the tapped share button's id to one of five SHARE_MEDIA platforms and shares the photo-save
 * screen's image URI there; any other id shares nothing.
 */
package com.lannera.app.camera.ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.app.R;
import com.lannera.common.util.ShareUtils;

class ShareClickListener implements View.OnClickListener {

	final PhotoSaveActivity activity;

	ShareClickListener(final PhotoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		SHARE_MEDIA medium = null;
		switch (v.getId()) {
		case R.id.share_weixin:
			medium = SHARE_MEDIA.WEIXIN;
			break;
		case R.id.share_friend_cycle:
			medium = SHARE_MEDIA.WEIXIN_CIRCLE;
			break;
		case R.id.share_qzone:
			medium = SHARE_MEDIA.QZONE;
			break;
		case R.id.share_sina:
			medium = SHARE_MEDIA.SINA;
			break;
		case R.id.share_qq:
			medium = SHARE_MEDIA.QQ;
			break;
		}
		if (null != medium) {
			ShareUtils.simpleShare(activity, medium, null, activity.imageUri, null);
		}
	}
}
