/*
 * Runnable that performs the Qiniu stage for one item by calling the service's wholeUpload on
 * wholeUploadExecutor.
 */
package com.lannera.service;

import com.lannera.api.vo.FeedItem;

class WholeUploadTask implements Runnable {
    final UploadFeedService owner;

    WholeUploadTask(UploadFeedService owner,FeedItem feedItem){
        this.owner = owner;
        this.item = feedItem;
    }
    private final FeedItem item;

    @Override
    public void run() {
        owner.wholeUpload(item);
    }
}
