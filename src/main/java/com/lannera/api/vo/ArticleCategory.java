/*
 * Describes a category tree: each node has an id, a name and a list of child nodes of the same
 * type. That list stays null when unset, so code walking the tree must check it before recursing.
 */
package com.lannera.api.vo;

import java.util.List;

/**
 * 文章分类
 */
public class ArticleCategory {

	private int id; // 分类id
	private String name; // 分类名称
	private List<ArticleCategory> subCategories; // 子分类

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public List<ArticleCategory> getSubCategories() {
		return subCategories;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSubCategories(List<ArticleCategory> subCategories) {
		this.subCategories = subCategories;
	}
}
