/*
 * Holds the feed id, the text and an optional target comment for a comment on a feed entry.
 */
package com.lannera.api.request;

/**
 * 评论日志时所传递的参数
 */
public class CommentRequest {

	private String feedId; // 日志id
	private String content; // 评论内容
	/**
	 * A boxed Long that stays null unless setCid is called, so its absence differs from an id of
	 * 0.
	 */
	private Long cid; // 回复的评论id

	public Long getCid() {
		return cid;
	}
	public String getContent() {
		return content;
	}
	public String getFeedId() {
		return feedId;
	}
	public void setCid(Long cid) {
		this.cid = cid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}
}
