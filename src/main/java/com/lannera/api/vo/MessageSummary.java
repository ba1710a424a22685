/*
 * Groups five counters (comments, feeds, new follows, new likes and recommended users) into one
 * bean with plain accessors. Nothing here sums the counters or keeps them non-negative, so a
 * caller that needs a total must add the fields itself. Counters that were never set read as zero.
 */
package com.lannera.api.vo;

public class MessageSummary {
	/**
	 * 评论消息总数
	 */
	private int  commentCount;
	
	/**
	 * 亲友圈消息总数
	 */
	private int feedCount;
	
	/**
	 * 新增关注消息总数
	 */
	private int followCount;
	
	/**
	 * 新增赞消息总数
	 */
	private int likeCount;
	
	/**
	 * 推荐新人总数
	 */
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

	public int getRecommendUserCount() {
		return recommendUserCount;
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

	public void setRecommendUserCount(int recommendUserCount) {
		this.recommendUserCount = recommendUserCount;
	}
	
	
}
