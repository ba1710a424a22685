/*
 * Keeps counters for notification badges. They are filled either one by one through the setters or
 * all at once from a server summary, and a flag records whether a summary has been applied.
 */
package com.lannera.model;

import com.lannera.api.vo.MessageSummary;

/**
 * 通知消息项的统计信息
 */
public class MessageInfo {

	/**
	 * 通知消息总数
	 */
    private int messageCount;

	/** 关注我的人数. */
	private int followCount;
	/** 赞我的人数. */
	private int likeCount;
	/** 有新内容的人数. */
	private int feedCount;
	/** 评论我的人数. */
	private int commentCount;

	/** 是否已经读取了这些内容. */
	private boolean inited = false;
	
	/** 推荐好友的数量 */
	private int recommendUserCount;
	
	public int getCommentCount() {
		return commentCount;
	}
	
	public int getFeedCount() {
		return feedCount;
	}
	
	public int getFollowCount() {
		return followCount;
	}
	
	public int getLikeCount() {
		return likeCount;
	}
	
	public int getMessageCount() {
		return messageCount;
	}
	
	public int getRecommendUserCount() {
		return recommendUserCount;
	}

	public boolean isInited() {
		return inited;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setFeedCount(int feedCount) {
		this.feedCount = feedCount;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public void setRecommendUserCount(int recommendUserCount) {
		this.recommendUserCount = recommendUserCount;
	}

	/**
	 * Copies the four per-kind counts from the summary and marks the object as loaded; the
	 * recommended-user count keeps whatever value it had.
	 */
	public void setupMessageSummary(MessageSummary messageSummary){
		followCount = messageSummary.getFollowCount();
		likeCount = messageSummary.getLikeCount();
		feedCount = messageSummary.getFeedCount();
		commentCount = messageSummary.getCommentCount();
		// The total adds comments, follows and likes only, so feeds are kept apart; for example, 2
		// comments, 1 follow and 3 likes give 6 whatever the feed count is.
		messageCount = messageSummary.getCommentCount()+messageSummary.getFollowCount()+messageSummary.getLikeCount();
		inited = true;
	}
	
	
}
