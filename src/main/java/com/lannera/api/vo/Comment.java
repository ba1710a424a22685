/*
 * Holds a single feed comment: its own id, the feedId it belongs to, the author's uid, nick name
 * and head picture, the text, a publish time as a long, a removed flag and a reply nick name.
 * Accessors store and return values without checks. Unset fields stay zero, false or null, and the
 * class is serializable with a fixed version id.
 */
package com.lannera.api.vo;

import java.io.Serializable;

public class Comment implements Serializable {
    private static final long serialVersionUID = -584724493265581631L;
    private long              id;
    private long              feedId;
    private long              uid;
    private String            nickName;
    private String            headPic;
    private String            content;
    private long              publishDate;
    /**
     * Removal is recorded with this flag; the object still carries its content and ids when it is
     * set.
     */
    private boolean           removed;
    private long              cid;
    /**
     * A second nick name kept apart from nickName; it is null unless set.
     */
    private String replyNickName;

    public long getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public long getFeedId() {
        return feedId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public long getUid() {
        return uid;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
