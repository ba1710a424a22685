/*
 * Describes one baby activity: its id, name, description, an attached id, the number of
 * completions it needs, reward points, sample image, category and creation time. It extends
 * BaseJson and adds only getters and setters.
 */
package com.lannera.api.vo;

/**
 * 宝宝活动
 *
 */
public class ActivityItem extends BaseJson{

	/**
	 * 活动id
	 */
	private int id;
	/**
	 * 活动名称
	 */
	private String name;
	/**
	 * 活动描述
	 */
	private String description;
	/**
	 * 活动附带参数
	 */
	private int addonId;
	/**
	 * 活动成就 (一共要完成的次数！)
	 */
	private int accomplishedTimes;
	/**
	 * 奖励积分
	 */
	private int awardPoints;
	/**
	 * 样例图片地址
	 */
	private String sampleImage;
	/**
	 * 活动分类
	 */
	private String category;
	/**
	 * 创建时间
	 */
	private long createDate;
	
	public int getAccomplishedTimes() {
		return accomplishedTimes;
	}
	public int getAddonId() {
		return addonId;
	}
	public int getAwardPoints() {
		return awardPoints;
	}
	public String getCategory() {
		return category;
	}
	public long getCreateDate() {
		return createDate;
	}
	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getSampleImage() {
		return sampleImage;
	}
	/**
	 * Stores the value as given; zero or negative counts are not rejected here.
	 */
	public void setAccomplishedTimes(int accomplishedTimes) {
		this.accomplishedTimes = accomplishedTimes;
	}
	/**
	 * The parameter is spelled addonid, but it writes the addonId field.
	 */
	public void setAddonId(int addonid) {
		this.addonId = addonid;
	}
	/**
	 * Points are held as an int with no bound enforced, so callers decide what counts as a valid
	 * award.
	 */
	public void setAwardPoints(int awardPoints) {
		this.awardPoints = awardPoints;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSampleImage(String sampleImage) {
		this.sampleImage = sampleImage;
	}
}
