/*
 * Serializable record linking a parent id to a baby id with a relation code, plus authority, a
 * head picture, and total and monthly affection points. The three-argument constructor sets only
 * parentId, babyId and relation, leaving authority and both point counts at zero and headPic null.
 * The no-argument constructor leaves every field at its default for the setters to fill.
 */
package com.lannera.api.vo;

import java.io.Serializable;

/**
 * 关联关系实体类
 */
public class RelationItem implements Serializable {
	/**
	 * Fixed serialization version id; altering it breaks reading previously stored instances.
	 */
	private static final long serialVersionUID = 853929339549315903L;

	/** 亲子积分 */
	private int affectionPoints;

	/** 操作权限 */
	private int authority;
	/** 宝宝 id */
	private long babyId;
	/** 用户头像 */
	private String headPic;
	/** 每月亲子积分 */
	private int monthlyAffectionPoints;
	/** 父母 id */
	private long parentId;
	/** 关系 */
	private int relation;

	public RelationItem() {
	}

	public RelationItem(long parentId, long babyId, int relation) {
		this.parentId = parentId;
		this.babyId = babyId;
		this.relation = relation;
	}

	public int getAffectionPoints() {
		return this.affectionPoints;
	}

	public int getAuthority() {
		return this.authority;
	}

	public long getBabyId() {
		return this.babyId;
	}

	public String getHeadPic() {
		return this.headPic;
	}

	public int getMonthlyAffectionPoints() {
		return this.monthlyAffectionPoints;
	}

	public long getParentId() {
		return this.parentId;
	}

	public int getRelation() {
		return this.relation;
	}

	public void setAffectionPoints(int affectionPoints) {
		this.affectionPoints = affectionPoints;
	}

	public void setAuthority(int authority) {
		this.authority = authority;
	}

	public void setBabyId(long babyId) {
		this.babyId = babyId;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setMonthlyAffectionPoints(int monthlyAffectionPoints) {
		this.monthlyAffectionPoints = monthlyAffectionPoints;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

}
