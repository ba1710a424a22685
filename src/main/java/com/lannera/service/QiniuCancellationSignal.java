/*
 * Qiniu polls this during an upload to learn whether to stop. Stopping is reported when the item
 * has left the service's map or has status 4, which the service treats as paused. It also releases
 * the upload slot and starts the next queued item.
 */
package com.lannera.service;

import com.qiniu.android.storage.UpCancellationSignal;
import com.lannera.api.vo.FeedItem;

class QiniuCancellationSignal implements UpCancellationSignal {
    final UploadFeedService owner;

    QiniuCancellationSignal(UploadFeedService owner, FeedItem feedItem){
        this.owner = owner;
        this.item = feedItem;
    }
    private final FeedItem item;

    @Override
    public boolean isCancelled() {
        // Looks the item up under the same uploadSeq+localImage key that addToQueue uses.
        FeedItem tInMap = owner.itemMap.get(item.getUploadSeq()+item.getLocalImage());
        if(tInMap!=null&&4!=tInMap.getStatus()) {
            return false;
        } else{
            owner.finishItem(item);
            owner.startNext();
            return true;
        }
    }
}
