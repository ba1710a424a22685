package com.lannera.api.vo;

import java.io.Serializable;

/**
 * 标签
 *
 * Parsed with fastjson from the tags of a feed and passed between screens as a Serializable extra.
 */
public class TagItem implements Serializable {
	private static final long serialVersionUID = -2398312460928384511L;

	private long id; // 标签id，自己输入的标签为0
	private String name; // 标签名称
	private int type; // 标签类型
	private int recordCount; // 使用该标签的记录数
	private int x; // 标签在照片上的横坐标（按1242宽计）
	private int y; // 标签在照片上的纵坐标（按1242宽计）
	private boolean left; // 标签是否朝左

	public TagItem() {
	}

	public TagItem(int type, String name) {
		this.type = type;
		this.name = name;
	}

	public long getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getRecordCount() {
		return recordCount;
	}
	public int getType() {
		return type;
	}
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public boolean isLeft() {
		return left;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setLeft(boolean left) {
		this.left = left;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setX(int x) {
		this.x = x;
	}
	public void setY(int y) {
		this.y = y;
	}
}
