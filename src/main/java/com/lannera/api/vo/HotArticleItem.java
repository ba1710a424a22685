/*
 * Serializable recommended-article entry. Unlike ArticleItem, its id field is named contentId and
 * its time field is named date.
 */
package com.lannera.api.vo;

import java.io.Serializable;

/**
 * 推荐好文
 */
public class HotArticleItem implements Serializable {
	/**
	 * Changing this value makes previously serialized entries fail to deserialize.
	 */
	private static final long serialVersionUID = -8412761193057230116L;

	private long contentId; // 文章id
	private String title; // 标题
	private String imageUrl; // 图片地址
	private long date; // 发布时间

	public long getContentId() {
		return contentId;
	}
	public long getDate() {
		return date;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setContentId(long contentId) {
		this.contentId = contentId;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
