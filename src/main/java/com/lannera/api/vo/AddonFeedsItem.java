/*
 * Holds one category's feed listing: a total item count and the FeedItemDetail entries received.
 * The two are set independently, so nothing ties count to feeds.size().
 */
package com.lannera.api.vo;

import java.util.List;

/**
 * 进入一个分类之后的列表信息
 * 
 */
public class AddonFeedsItem {

	/**
	 * 分类总条目数
	 */
	private int count;

	/**
	 * 分类列表
	 */
	private List<FeedItemDetail> feeds;

	public int getCount() {
		return count;
	}

	public List<FeedItemDetail> getFeeds() {
		return feeds;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFeeds(List<FeedItemDetail> feeds) {
		this.feeds = feeds;
	}

}
