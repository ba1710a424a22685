/*
 * Builds and carries the profile of a user who signs in through a third-party account. getAccount
 * maps an Umeng SnsAccount and a token into a new instance: gender becomes a number, city and
 * region come from DeviceInfo, and the account's usid, user name and token go into the QQ, WeChat
 * or Weibo binding fields chosen by the platform string. The rest of the class is plain accessors.
 */
package com.lannera.api.vo;

import com.umeng.analytics.Gender;
import com.umeng.socialize.bean.SnsAccount;
import com.lannera.common.DeviceInfo;

import java.io.Serializable;

/**
 * 第三方账户
 */
public class ThirdAccount implements Serializable {
	private static final long serialVersionUID = -4370721127039135819L;
	private String bindingQQ;
	private String bindingQQNickName;
	private String bindingQQToken;
	private String bindingWechat;
	private String bindingWechatNickName;
	private String bindingWechatToken;
	private String bindingWeibo;
	private String bindingWeiboNickName;
	private String bindingWeiboToken;
	private String city;
	/**
	 * 1男 0女 2未知
	 */
	private int gender;
	private String headPic;
	private String platform;
	private String region;

	/**
	 * account must not be null, because its getters are called unconditionally.
	 */
	public static ThirdAccount getAccount(SnsAccount account, String token) {
		ThirdAccount thirdAccount = new ThirdAccount();
		// Female maps to 0, Male maps to 1, and anything else, including null, maps to 2. equals
		// is called on the constant, so a null gender does not throw.
		thirdAccount
				.setGender(Gender.Female.equals(account.getGender()) ? 0
						: Gender.Male.equals(account.getGender()) ? 1 : 2);
		// Calls getCityInfo(false) twice, once for city and once for region; the sina branch below
		// repeats both assignments with the same calls.
		thirdAccount.setCity(DeviceInfo.getInstance().getCityInfo(false).getCity());
		thirdAccount.setRegion(DeviceInfo.getInstance().getCityInfo(false)
				.getRegion());
		thirdAccount.setHeadPic(account.getAccountIconUrl());
		// The platform strings wxsession, sina and qq select the WeChat, Weibo and QQ bindings and
		// store platform as wechat, weibo and qq. Any other platform leaves every binding field
		// and platform null, while gender, city, region and headPic are still set.
		if ("wxsession".equals(account.getPlatform())) {
			thirdAccount.setBindingWechat(account.getUsid());
			thirdAccount.setBindingWechatNickName(account.getUserName());
			thirdAccount.setBindingWechatToken(token);
			thirdAccount.setPlatform("wechat");
		} else if ("sina".equals(account.getPlatform())) {
			thirdAccount.setBindingWeibo(account.getUsid());
			thirdAccount.setBindingWeiboNickName(account.getUserName());
			thirdAccount.setBindingWeiboToken(token);
			thirdAccount.setCity(DeviceInfo.getInstance().getCityInfo(false).getCity());
			thirdAccount.setRegion(DeviceInfo.getInstance().getCityInfo(false)
					.getRegion());
			thirdAccount.setPlatform("weibo");
		} else if ("qq".equals(account.getPlatform())) {
			thirdAccount.setBindingQQ(account.getUsid());
			thirdAccount.setBindingQQNickName(account.getUserName());
			thirdAccount.setBindingQQToken(token);
			thirdAccount.setPlatform("qq");
		}
		return thirdAccount;
	}

	public String getBindingQQ() {
		return bindingQQ;
	}

	public String getBindingQQNickName() {
		return bindingQQNickName;
	}

	public String getBindingQQToken() {
		return bindingQQToken;
	}

	public String getBindingWechat() {
		return bindingWechat;
	}

	public String getBindingWechatNickName() {
		return bindingWechatNickName;
	}

	public String getBindingWechatToken() {
		return bindingWechatToken;
	}

	public String getBindingWeibo() {
		return bindingWeibo;
	}

	public String getBindingWeiboNickName() {
		return bindingWeiboNickName;
	}

	public String getBindingWeiboToken() {
		return bindingWeiboToken;
	}

	public String getCity() {
		return city;
	}

	public int getGender() {
		return gender;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getPlatform() {
		return platform;
	}

	public String getRegion() {
		return region;
	}

	public void setBindingQQ(String bindingQQ) {
		this.bindingQQ = bindingQQ;
	}

	public void setBindingQQNickName(String bindingQQNickName) {
		this.bindingQQNickName = bindingQQNickName;
	}

	public void setBindingQQToken(String bindingQQToken) {
		this.bindingQQToken = bindingQQToken;
	}

	public void setBindingWechat(String bindingWechat) {
		this.bindingWechat = bindingWechat;
	}

	public void setBindingWechatNickName(String bindingWechatNickName) {
		this.bindingWechatNickName = bindingWechatNickName;
	}

	public void setBindingWechatToken(String bindingWechatToken) {
		this.bindingWechatToken = bindingWechatToken;
	}

	public void setBindingWeibo(String bindingWeibo) {
		this.bindingWeibo = bindingWeibo;
	}

	public void setBindingWeiboNickName(String bindingWeiboNickName) {
		this.bindingWeiboNickName = bindingWeiboNickName;
	}

	public void setBindingWeiboToken(String bindingWeiboToken) {
		this.bindingWeiboToken = bindingWeiboToken;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setRegion(String region) {
		this.region = region;
	}

}
