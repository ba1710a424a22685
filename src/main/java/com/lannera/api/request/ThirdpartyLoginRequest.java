/*
 * Holds the id, nickname and token of an account from another login provider, all as strings that
 * stay null until set. Nothing here checks them.
 */
package com.lannera.api.request;

/**
 * 第三方登陆时所传递的参数
 */
public class ThirdpartyLoginRequest {

	private String uid; // 三方账号id
	private String nickName; // 三方账号昵称
	private String token; // 三方账号token

	public String getNickName() {
		return nickName;
	}
	public String getToken() {
		return token;
	}
	public String getUid() {
		return uid;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
