/*
 * Carries the registration form: a mobile number or email, nickname, password, the registration
 * type and an SMS code. No field is checked or tied to another here. Which of mobile or email is
 * needed, and which type values exist, is left to the code that fills and sends this object.
 */
package com.lannera.api.request;

/**
 * 注册时所传递的参数
 */
public class RegistRequest {

	private String mobile; // 手机号
	private String email; // 邮箱
	private String nickName; // 昵称
	private String password; // 密码
	private String type; // 注册方式
	private String validationCode; // 短信验证码

	public String getEmail() {
		return email;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPassword() {
		return password;
	}
	public String getType() {
		return type;
	}
	public String getValidationCode() {
		return validationCode;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setValidationCode(String validationCode) {
		this.validationCode = validationCode;
	}
}
