/*
 * Holds both mobile and email; nothing here requires one or the other, so either may stay null,
 * and the password is kept as an ordinary String.
 */
package com.lannera.api.request;

/**
 * 登陆时所传递的参数
 */
public class LoginRequest {

	private String mobile; // 手机号
	private String email; // 邮箱
	private String password; // 密码

	public String getEmail() {
		return email;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPassword() {
		return password;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
