/*
 * Holds notification preferences: six on/off flags that default to true, and a quiet-hours window
 * in disturbFrom and disturbTo. isDisturb derives the on/off state from the two hours and
 * setDisturb writes the hours, so the disturb field itself is never read. That field is also
 * marked not to be serialized by fastjson, so JSON carries only the hours and the flags.
 */
package com.lannera.api.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class SettingVO implements Cloneable{
	/**
	 * 开始免打扰时间(24小时制)
	 */
	private int disturbFrom;
	/**
	 * 结束免打扰时间(24小时制),和disturbFrom任意一项为0均代表未设置免打扰
	 */
	private int disturbTo;
	@JSONField(serialize = false)
	private boolean disturb;
	/**
	 * 新增关注
	 */
	private boolean newFollower = true;
	/**
	 * 新增赞
	 */
	private boolean like = true;
	/**
	 * 新增评论
	 */
	private boolean comment = true;
	/**
	 * 私信
	 */
	private boolean privateMessage = true;
	/**
	 * 宝宝成长
	 */
	private boolean babyGrowth = true;
	/**
	 * 免疫
	 */
	private boolean vaccine = true;
	
	/**
	 * Shallow copy through Object.clone. Every field is a primitive, so the copy shares no state
	 * with the original. The class implements Cloneable, so the catch does not fire in practice.
	 */
	@Override
	public SettingVO clone() {
		SettingVO clone = null;
		try {
			clone = (SettingVO) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}
	
	public int getDisturbFrom() {
		return disturbFrom;
	}
	public int getDisturbTo() {
		return disturbTo;
	}
	public boolean isBabyGrowth() {
		return babyGrowth;
	}
	public boolean isComment() {
		return comment;
	}
	/**
	 * Example: from 22 and to 8 gives true; from 0 with any to gives false.
	 */
	public boolean isDisturb() {
		return getDisturbFrom()!=0&&getDisturbTo()!=0;
	}
	public boolean isLike() {
		return like;
	}
	public boolean isNewFollower() {
		return newFollower;
	}	
	public boolean isPrivateMessage() {
		return privateMessage;
	}
	public boolean isVaccine() {
		return vaccine;
	}
	public void setBabyGrowth(boolean babyGrowth) {
		this.babyGrowth = babyGrowth;
	}
	public void setComment(boolean comment) {
		this.comment = comment;
	}
	/**
	 * true sets the window from 22 to 8. false sets 0 and 1, which isDisturb reads as off because
	 * disturbFrom is zero.
	 */
	public void setDisturb(boolean disturb) {
		if(disturb){
			disturbFrom = 22;
			disturbTo = 8;
		}else{
			disturbFrom = 0;
			disturbTo = 1;
		}
	}
	public void setDisturbFrom(int disturbFrom) {
		this.disturbFrom = disturbFrom;
	}
	public void setDisturbTo(int disturbTo) {
		this.disturbTo = disturbTo;
	}
	public void setLike(boolean like) {
		this.like = like;
	}
	public void setNewFollower(boolean newFollower) {
		this.newFollower = newFollower;
	}
	public void setPrivateMessage(boolean privateMessage) {
		this.privateMessage = privateMessage;
	}
	public void setVaccine(boolean vaccine) {
		this.vaccine = vaccine;
	}
	
}
