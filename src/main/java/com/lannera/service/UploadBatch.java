/*
 * Summary of one group of FeedItems that share an uploadSeq, filled by FeedUploader.getUploadItems
 * through its setters. getStatus and getPersent derive their results from the counts and overwrite
 * the stored fields when a batch is complete.
 */
package com.lannera.service;

import com.lannera.api.vo.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class UploadBatch implements Comparable<UploadBatch>{
	private long uploadSeq;
	private int failedCount;
	private int successCount;
	private int totalCount;
	private int persent;
	private int status;
	
	private List<FeedItem> feeds;
	
	public UploadBatch(){
		feeds = new ArrayList<FeedItem>();
	}
	
	public int compareTo(UploadBatch other){
		// The arguments are reversed, so a larger uploadSeq (a later timestamp) sorts first.
		return Long.compare(other.uploadSeq, this.uploadSeq);
	}
	
	public int getFailedCount() {
		return failedCount;
	}
	public List<FeedItem> getFeeds() {
		return feeds;
	}
	public int getPersent() {
		// An empty batch also matches, because 0 equals 0, and reports 100.
		if (successCount == totalCount){
			persent = 100;
		}
		return persent;
	}
	// 2 when every feed succeeded, 3 when all are done but some failed
	public int getStatus() {
		if (successCount == totalCount){
			status = 2;
		}else if (successCount + failedCount == totalCount){
			status = 3;
		}
		return status;
	}
	
	public int getSuccessCount() {
		return successCount;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public long getUploadSeq() {
		return uploadSeq;
	}
	public void setFailedCount(int failedCount) {
		this.failedCount = failedCount;
	}
	public void setFeeds(List<FeedItem> feeds) {
		this.feeds = feeds;
	}
	public void setPersent(int persent) {
		this.persent = persent;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setUploadSeq(long uploadSeq) {
		this.uploadSeq = uploadSeq;
	}
	
	
}
