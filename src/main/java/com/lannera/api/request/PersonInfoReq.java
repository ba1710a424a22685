/*
 * Holds a user's editable profile fields so they can be sent back after a change. The object is
 * built from a ParentItem by copyFromPerson or filled field by field through the setters.
 */
package com.lannera.api.request;

import com.lannera.api.vo.ParentItem;

/**
 * 个人设置操作需要全面信息，这部分信息是
 * 用于修改后在更新至服务器
 * 
 */
public class PersonInfoReq {
	/**
	 * 用户id
	 */
	private long uid;
	private String nickName;// 昵称
	private String headPic; // 头像
	private String description; // 自我描述
	private long dateOfBirth;// 出生日期
	private String region; // 区域
	private String city; // 城市

	/**
	 * Returns null when p is null, so callers must check the result. Six fields are copied.
	 * dateOfBirth is not among them and stays 0 until setDateOfBirth is called, so a request built
	 * only from a ParentItem carries 0 there.
	 */
	public static PersonInfoReq copyFromPerson(ParentItem p) {
		// Starts as null, so a null input falls straight through to the return.
		PersonInfoReq req = null;
		if (p != null) {
			req = new PersonInfoReq();
			req.setCity(p.getCity());
			req.setHeadPic(p.getHeadPic());
			req.setUid(p.getUid());
			req.setNickName(p.getNickName());
			req.setDescription(p.getDescription());
			req.setRegion(p.getRegion());
		}
		return req;
	}

	public String getCity() {
		return city;
	}

	public long getDateOfBirth() {
		return dateOfBirth;
	}

	public String getDescription() {
		return description;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getNickName() {
		return nickName;
	}

	public String getRegion() {
		return region;
	}

	public long getUid() {
		return uid;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDateOfBirth(long dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
