/*
 * Holds one tip: an int id, a week number, the text content, a url and a separate long contentId.
 * The accessors store and return values without checks, so week is not range-limited here.
 */
package com.lannera.api.vo;

public class GrowingTip {
	private int id;
	private int week;
	private String content;
	private String url;
	private long contentId;

	public String getContent() {
		return content;
	}

	public long getContentId() {
		return contentId;
	}

	public int getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public int getWeek() {
		return week;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentId(long contentId) {
		this.contentId = contentId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWeek(int week) {
		this.week = week;
	}
}
