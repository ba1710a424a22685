/*
 * Holds a baby's basic profile as a Serializable bean: id, relation, gender, birthday, nickname,
 * avatar, height, weight, health state and mood state. copyByDetail overwrites every field from
 * another instance, and getBabyName is a second getter for the nickname.
 */
package com.lannera.api.vo;

import java.io.Serializable;

/**
 * 宝宝基本信息
 * 
 */
public class BabyBasicItem implements Serializable {

	private static final long serialVersionUID = 853929339549315903L;
	private long id; // 宝宝ID
	private int relation; // 关系
	private int gender; // 性别
	private long birthday; // 生日
	private String nickName; // 宝宝昵称
	private String headPic; // 宝宝头像url
	/**
	 * Stored as a double; this class fixes no unit for it.
	 */
	private double height; // 身高
	private double weight; // 体重
	private int healthState;// 健康状态
	private int moodState;// 心情状态

	/**
	 * Copies all ten fields from b, replacing this object's values. The String fields end up
	 * sharing references with b. A null b throws NullPointerException at the first getter.
	 */
	public void copyByDetail(BabyBasicItem b) {
		this.id = b.getId();
		this.relation = b.getRelation();
		this.gender = b.getGender();
		this.birthday = b.getBirthday();
		this.nickName = b.getNickName();
		this.headPic = b.getHeadPic();
		this.moodState = b.getMoodState();
		this.height = b.getHeight();
		this.weight = b.getWeight();
		this.healthState = b.getHealthState();
	}

	/**
	 * Returns the same nickName field as getNickName, so both methods always read the same value.
	 */
	public String getBabyName() {
		return nickName;
	}

	public long getBirthday() {
		return birthday;
	}

	public int getGender() {
		return gender;
	}

	public String getHeadPic() {
		return headPic;
	}

	public int getHealthState() {
		return healthState;
	}

	public double getHeight() {
		return height;
	}

	public long getId() {
		return id;
	}

	public int getMoodState() {
		return moodState;
	}

	public String getNickName() {
		return nickName;
	}

	public int getRelation() {
		return relation;
	}

	public double getWeight() {
		return weight;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setHealthState(int healthState) {
		this.healthState = healthState;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMoodState(int moodState) {
		this.moodState = moodState;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

}
