/*
 * Pairs a phone contact's number and name with the uid of a registered user, plus a local
 * selection flag that fastjson leaves out when it serializes.
 */
package com.lannera.api.request;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 通过手机电话号码所取得用户信息时，所传递的参数
 * 
 */
public class PhoneContact {
	private String mobilePhone; // 手机号码
	private String name;// 电话联系人姓名
	private long uid;// 用户id(如果该电话联系人在系统注册过的用户，则存在该信息)
	/**
	 * serialize = false keeps the selection state out of the JSON written with the other fields.
	 */
	@JSONField(serialize = false)
	private boolean isSelect = false;// 是否已经被选择导入

	public PhoneContact() {

	}

	public PhoneContact(long uid, String name, String phone) {
		this.name = name;
		this.mobilePhone = phone;
		this.uid = uid;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getName() {
		return name;
	}

	public long getUid() {
		return uid;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
