/*
 * Plain bean for one message entry: its id, creation time, content text, the id of the content it
 * refers to, and a thumbnail URL. Unlike several sibling beans it does not implement Serializable,
 * and its accessors only store and return fields.
 */
package com.lannera.api.vo;

public class MessageDetail {
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 内容ID(评论ID或亲友圈ID)
	 */
	private long contentId;
	/**
	 * 消息创建时间
	 */
	private long createDate;
	/**
	 * 消息ID
	 */
	private int id;
	/**
	 * 图片缩略图URL
	 */
	private String url;	
	public String getContent() {
		return content;
	}
	public long getContentId() {
		return contentId;
	}
	public long getCreateDate() {
		return createDate;
	}
	public int getId() {
		return id;
	}
	public String getUrl() {
		return url;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setContentId(long contentId) {
		this.contentId = contentId;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
