/*
 * Holds the fields of a push payload, filled by fastjson from JSON keys matching the property
 * names. The receiver reads content as the default notification text and messageType to pick the
 * notification id and summary text. The whole object is handed to SwitchUtil to build the page
 * request.
 */
package com.lannera.receiver;

public class PushMessage {
    private String content;
    /**
     * Added to 1000 to form the notification id; values 2, 3 and 5 get count summaries.
     */
    private int messageType;
    private String tag;
    private String addon;
    private String activity;
    private String url;
    private String user;
    private String feed;

    public String getActivity() {
        return activity;
    }

    public String getAddon() {
        return addon;
    }

    public String getContent() {
        return content;
    }

    public String getFeed() {
        return feed;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAddon(String addon) {
        this.addon = addon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
