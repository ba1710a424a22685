/*
 * Carries a baby id with height and weight as strings, so the values go out exactly as set, with
 * no numeric parsing or unit checks here.
 */
package com.lannera.api.request;

/**
 * 上传身高、体重时所传递的参数
 */
public class GrowReq {

	private long babyId; // 宝贝id
	private String height; // 身高
	private String weight; // 体重

	public long getBabyId() {
		return babyId;
	}
	public String getHeight() {
		return height;
	}
	public String getWeight() {
		return weight;
	}
	public void setBabyId(long babyId) {
		this.babyId = babyId;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
}
