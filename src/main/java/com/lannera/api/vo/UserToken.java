/*
 * Pairs the session token with the user id so both can be stored or passed together through Java
 * serialization. uid reads 0 and token null until they are set.
 */
package com.lannera.api.vo;

import java.io.Serializable;

/**
 * 当前用户token信息
 */
public class UserToken implements Serializable {
	private static final long serialVersionUID = -1473923387203652170L;

	private String token; // 登录后服务端发的token
	private long uid; // 用户id

	public String getToken() {
		return token;
	}
	public long getUid() {
		return uid;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
}
