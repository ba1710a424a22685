/*
 * Holds an article's detail view: the article itself as an ArticleItem, whether it has been
 * favorited, and a list of related ArticleItem entries. Each of the three is set independently
 * through its own setter.
 */
package com.lannera.api.vo;

import java.util.List;

public class ArticleDetail {

	private ArticleItem content;
	/**
	 * 是否收藏过
	 */
	private boolean hasFavorite;
	/**
	 * 相关文章
	 */
	private List<ArticleItem> relatedContents;

	public ArticleItem getContent() {
		return content;
	}

	public List<ArticleItem> getRelatedContents() {
		return relatedContents;
	}

	public boolean isHasFavorite() {
		return hasFavorite;
	}

	public void setContent(ArticleItem content) {
		this.content = content;
	}

	public void setHasFavorite(boolean hasFavorite) {
		this.hasFavorite = hasFavorite;
	}

	public void setRelatedContents(List<ArticleItem> relatedContents) {
		this.relatedContents = relatedContents;
	}

}
