/*
 * Holds one comment notification: the comment's id and text, the feed it belongs to with that
 * feed's thumbnail, the commenter's id, nickname and head picture, plus the item's own id and
 * creation time. The accessors only store and return fields, and the bean does not implement
 * Serializable.
 */
package com.lannera.api.vo;

public class MessageItem {
	/**
	 * 评论ID
	 */
	private long commentId;
	
	/**
	 * 评论内容
	 */
	private String content;
	/**
	 * createDate is a long here, unlike LikeItem's String publishDate; the bean applies no unit to
	 * it.
	 */
	private long createDate;
	
	/**
	 * 亲友圈id
	 */
	private long feedId;
	
	/**
	 * 亲友圈缩略图
	 */
	private String feedThumbUrl;
	
	/**
	 * 评论人头像
	 */
	private String headPic;
	/**
	 * id is kept apart from commentId, so an item carries both its own id and the id of the
	 * comment it reports.
	 */
	private long id;
	
	/**
	 * 评论人昵称
	 */
	private String nickName;
	
	/**
	 * 评论人id
	 */
	private long publisher;
	public long getCommentId() {
		return commentId;
	}
	public String getContent() {
		return content;
	}
	public long getCreateDate() {
		return createDate;
	}
	public long getFeedId() {
		return feedId;
	}
	public String getFeedThumbUrl() {
		return feedThumbUrl;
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
	public long getPublisher() {
		return publisher;
	}
	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setFeedId(long feedId) {
		this.feedId = feedId;
	}
	public void setFeedThumbUrl(String feedThumbUrl) {
		this.feedThumbUrl = feedThumbUrl;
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
	public void setPublisher(long publisher) {
		this.publisher = publisher;
	}
	
}
