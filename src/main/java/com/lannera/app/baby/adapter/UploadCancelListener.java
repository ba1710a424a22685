/*
 * On a tap of a row's delete badge, shows an alert asking whether to cancel uploading this batch's
 * remaining photos. The confirm button runs a DeleteFeedListener for the row's position, and the
 * continue button runs an UploadFeedListener with the row's holder and position.
 */
package com.lannera.app.baby.adapter;

import android.view.View;

import com.lannera.app.App;

class UploadCancelListener implements View.OnClickListener {
    final UploadAdapter adapter;
    private final int position;
    private final FeedViewHolder holder;

    UploadCancelListener(UploadAdapter adapter, int position, FeedViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View v) {
        App.getAppInstance().getBaseApplicationContext().Alert("温馨提示", "是否取消本次剩余照片的上传？",
                "确定", new DeleteFeedListener(this, position),
                "继续上传", new UploadFeedListener(this, holder, position));
    }
}
