/*
 * Serializable bean pairing a record id and a feed id with a user's uid, nickname, head picture
 * and publish date; the accessors store and return values unchanged.
 */
package com.lannera.api.vo;

import java.io.Serializable;

public class LikeItem implements Serializable {
	private static final long serialVersionUID = 6900525917952010533L;
	private long feedId;
	private String headPic;
	private long id;
	private String nickName;
	/**
	 * publishDate is kept as a String, unlike the long createDate fields on the message beans, so
	 * callers must parse or format it as text themselves.
	 */
	private String publishDate;
	private long uid;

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

	public String getPublishDate() {
		return publishDate;
	}

	public long getUid() {
		return uid;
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

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
