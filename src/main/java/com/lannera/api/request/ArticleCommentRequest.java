/*
 * Single-field holder whose content stays null until setContent is called.
 */
package com.lannera.api.request;

/**
 * 评论文章时所传递的参数
 */
public class ArticleCommentRequest {

	private String content; // 评论内容

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
