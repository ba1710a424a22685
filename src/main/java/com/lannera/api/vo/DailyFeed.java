/*
 * Groups a list of FeedItem objects under one dateTime value. The list is stored and returned by
 * reference and is null until setFeeds is called.
 */
package com.lannera.api.vo;

import java.util.List;

public class DailyFeed {
    private long dateTime;
    private List<FeedItem> feeds;

    public long getDateTime() {
        return dateTime;
    }

    public List<FeedItem> getFeeds() {
        return feeds;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setFeeds(List<FeedItem> feeds) {
        this.feeds = feeds;
    }
}
