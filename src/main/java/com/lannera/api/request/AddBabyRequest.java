/*
 * Mutable holder for the values sent when adding a baby, with no checks in its setters, so unset
 * strings stay null.
 */
package com.lannera.api.request;

/**
 * 添加宝贝时所传递的参数
 */
public class AddBabyRequest {

	private long birthday; // 生日
	/**
	 * gender and relation are primitive ints, so an unset value reads as 0 and cannot be told
	 * apart from a real 0.
	 */
	private int gender; // 性别
	private String headPic; // 头像
	private String nickName; // 昵称
	private int relation; // 与宝贝的关系

	public long getBirthday() {
		return birthday;
	}
	public int getGender() {
		return gender;
	}
	public String getHeadPic() {
		return headPic;
	}
	public String getNickName() {
		return nickName;
	}
	public int getRelation() {
		return relation;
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
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setRelation(int relation) {
		this.relation = relation;
	}
}
