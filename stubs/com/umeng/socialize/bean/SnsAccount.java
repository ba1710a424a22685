package com.umeng.socialize.bean;

import com.umeng.analytics.Gender;

/**
 * Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SnsAccount (not served by any
 * registry): a signed-in third-party account. The platform is the SHARE_MEDIA key.
 */
public class SnsAccount {
	private final String userName;
	private final Gender gender;
	private final String accountIconUrl;
	private final String usid;
	private String platform;

	public SnsAccount(String userName, Gender gender, String accountIconUrl, String usid) {
		this.userName = userName;
		this.gender = gender;
		this.accountIconUrl = accountIconUrl;
		this.usid = usid;
	}

	public String getUserName() {
		return userName;
	}

	public Gender getGender() {
		return gender;
	}

	public String getAccountIconUrl() {
		return accountIconUrl;
	}

	public String getUsid() {
		return usid;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
}
