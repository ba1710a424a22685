/*
 * Serializable article summary holding an id, title, author, cover and page links, a comment count
 * and a publish time. All are plain fields with getters and setters and no checks.
 */
package com.lannera.api.vo;

import java.io.Serializable;

/**
 * 文章
 */
public class ArticleItem implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 * Changing it makes previously serialized data fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 3018412337925126404L;

	private long id; // 文章id
	private String title; // 标题
	private String author; // 作者
	private String coverUrl; // 封面图片地址
	private String url; // 文章网页地址
	private int commentCount; // 评论数
	private long publishDate; // 发布时间

	public String getAuthor() {
		return author;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public long getId() {
		return id;
	}
	public long getPublishDate() {
		return publishDate;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setPublishDate(long publishDate) {
		this.publishDate = publishDate;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
