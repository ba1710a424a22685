package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SHARE_MEDIA (not served by any
 * registry): the platforms the app names. toString() gives the SDK's platform key ("wxsession",
 * "sina", "qq", ...), which SnsAccount.getPlatform() carries.
 */
public enum SHARE_MEDIA {
	WEIXIN("wxsession"), WEIXIN_CIRCLE("wxtimeline"), QQ("qq"), QZONE("qzone"), SINA("sina"), SMS("sms");

	private final String key;

	SHARE_MEDIA(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}
}
