/*
 * Sends an invitation through the WEIXIN share target when the bound view is clicked. It passes a
 * fixed invite title, body text with a download link, and the link itself to
 * ShareUtils.shareForInvite from the hosting fragment's activity.
 */
package com.lannera.app.feed.ui.fragment;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.common.util.ShareUtils;

class InviteShareClickListener implements View.OnClickListener {

    final WeixinFragment fragment;

    InviteShareClickListener(WeixinFragment weixinFragment) {
        this.fragment = weixinFragment;
    }

    @Override
    public void onClick(View arg0) {
        ShareUtils.shareForInvite(fragment.getActivity(), SHARE_MEDIA.WEIXIN,
                "推荐晒娃神器小不点给你",
                "海量宝贝专属水印贴纸，留下宝贝成长的珍贵回忆吧。下载地址：http://www.download.example",
                "www.download.example");
    }
}
