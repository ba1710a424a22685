/*
 * Serializable description of a daily task: its id, name and category, how many times people have
 * done it, and the points it awards. Every field except the name is an int.
 */
package com.lannera.api.vo;

import java.io.Serializable;

/**
 * 宝宝今日任务
 */
public class TaskItem implements Serializable {
	/**
	 * Keep this fixed while the fields stay compatible; Java serialization rejects data written
	 * under a different serialVersionUID.
	 */
	private static final long serialVersionUID = 6128749317825091721L;

	private int id; // 任务id
	private String name; // 任务名称
	private int category; // 任务分类
	private int accomplishedTimes; // 已参加的人次
	private int awardPoints; // 奖励积分

	public int getAccomplishedTimes() {
		return accomplishedTimes;
	}
	public int getAwardPoints() {
		return awardPoints;
	}
	public int getCategory() {
		return category;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setAccomplishedTimes(int accomplishedTimes) {
		this.accomplishedTimes = accomplishedTimes;
	}
	public void setAwardPoints(int awardPoints) {
		this.awardPoints = awardPoints;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}
