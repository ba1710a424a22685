/*
 * Turns Qiniu progress callbacks into stored percentages and upload broadcasts.
 */
package com.lannera.service;

import com.qiniu.android.storage.UpProgressHandler;
import com.lannera.api.vo.FeedItem;
import com.lannera.common.util.LogUtil;

class QiniuProgressHandler implements UpProgressHandler {
    final UploadFeedService owner;

    QiniuProgressHandler(UploadFeedService owner, FeedItem feedItem){
        this.owner = owner;
        this.item = feedItem;
    }
    private final FeedItem item;

    @Override
    public void progress(String key, double percent) {
        // Maps Qiniu's 0 to 1 fraction onto 10 to 90, for example 0.5 gives 50.
        int percentage = (int) (percent * 80 + 10);
        LogUtil.appError("上传到七牛："+item.getLocalImage()+"--进度"+percentage + "%");
        // Only a jump of more than 10 points is saved: with 10 stored, 20 is skipped and 21 is
        // saved.
        if(percentage-item.getPersentage()>10) {
            FeedUploader.getInst().updatePersentage(item, percentage);
            owner.sendUploadBroadcast();
        }
    }
}
