/*
 * Receives the Qiniu upload result for one item and decides how it continues.
 */
package com.lannera.service;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lannera.api.vo.FeedItem;
import com.lannera.common.Constants;
import com.lannera.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QiniuCompletionHandler implements UpCompletionHandler {
    final UploadFeedService owner;

    QiniuCompletionHandler(UploadFeedService owner, FeedItem feedItem){
        this.owner = owner;
        this.item = feedItem;
    }
    private final FeedItem item;

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        try {
            LogUtil.appError("上传到七牛结束：" + info.statusCode);
            // On success the returned key becomes the image URL and the item is queued for
            // uploadToServer. The slot is not released here; uploadToServer releases it.
            if (info != null && info.isOK()) {
                item.setImageUrl(Constants.url("http://images.example/" + response.getString("key")));
                owner.sendUploadBroadcast();
                owner.serverUploadExecutor.execute(new ServerUploadCallback(this, item));
            } else if(info != null && info.isCancelled()){
                FeedUploader.getInst().changeFeedStatus(item, 4);
                owner.finishItem(item);
                owner.startNext();
            }else{
                FeedUploader.getInst().changeFeedStatus(item, 3);
                owner.finishItem(item);
                owner.startNext();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FeedUploader.getInst().changeFeedStatus(item, 3);
            owner.finishItem(item);
            owner.startNext();
        }
    }
}
