/*
 * Result handler for a follow request: success shows a long toast and failure does nothing, so the
 * hidden button and followed flag set by FollowClickListener stay as they are.
 */
package com.lannera.app.home.ui.view;

import com.lannera.addon.data.ResultCallback;
import com.lannera.app.App;
import android.widget.Toast;

class FollowCallback implements ResultCallback<Integer, String> {
    final FollowClickListener followClick;

    FollowCallback(FollowClickListener followClickListener) {
        this.followClick = followClickListener;
    }

    @Override
    public void onSuccess(Integer data) {
        App.getApp().getBaseApplicationContext().Toast("关注成功", Toast.LENGTH_LONG);
    }

    @Override
    public void onFail(String msg) {
    }
}
