/*
 * Runnable that sends an item which already has an image URL straight to the service's
 * uploadToServer.
 */
package com.lannera.service;

import com.lannera.api.vo.FeedItem;

class ServerUploadTask implements Runnable {
    final UploadFeedService owner;

    ServerUploadTask(UploadFeedService owner,FeedItem feedItem){
        this.owner = owner;
        this.item = feedItem;
    }
    private final FeedItem item;

    @Override
    public void run() {
        owner.uploadToServer(item);
    }
}
