/*
 * Bundles one FeedItem with its comment list, its liker list and a hasFollowed flag as a
 * serializable detail result. The lists are stored and returned as given and are null until set.
 */
package com.lannera.api.vo;

import java.io.Serializable;
import java.util.List;

public class FeedItemDetail implements Serializable {
    private static final long serialVersionUID = 5781538774715875658L;
    private boolean           hasFollowed;
    private FeedItem          feed;
    private List<Comment>     comments;
    private List<LikeItem>    likers;

    public List<Comment> getComments() {
        return comments;
    }

    public FeedItem getFeed() {
        return feed;
    }

    public List<LikeItem> getLikers() {
        return likers;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setFeed(FeedItem feed) {
        this.feed = feed;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setLikers(List<LikeItem> likers) {
        this.likers = likers;
    }
}
