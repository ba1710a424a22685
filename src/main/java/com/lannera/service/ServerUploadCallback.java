/*
 * Runs on serverUploadExecutor after a Qiniu success and passes the item to the owning service's
 * uploadToServer.
 */
package com.lannera.service;

import com.lannera.api.vo.FeedItem;

class ServerUploadCallback implements Runnable {
    final QiniuCompletionHandler handler;

    ServerUploadCallback(QiniuCompletionHandler handler,FeedItem feedItem){
        this.handler = handler;
        this.item = feedItem;
    }
    private final FeedItem item;

    @Override
    public void run() {
        handler.owner.uploadToServer(item);
    }
}
