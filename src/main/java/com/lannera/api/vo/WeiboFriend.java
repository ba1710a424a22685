/*
 * Weibo friend bean with display data and two invite flags, where done overrides invited.
 */
package com.lannera.api.vo;

/**
 * 微博好友
 */
public class WeiboFriend {

	private String avatarLarge;
	private String screenName;
	private String uid;
	private boolean isInvited = false;
	private boolean isDone = false;
	
	public String getAvatarLarge() {
		return avatarLarge;
	}
	public String getScreenName() {
		return screenName;
	}
	public String getUid() {
		return uid;
	}
	public boolean isDone() {
		return isDone;
	}
	/**
	 * Done wins over invited: invited true with done true reports false, and invited true with
	 * done false reports true, so isInvited is never true while done is set.
	 */
	public boolean isInvited() {
		if(isDone)
			return false;
		return isInvited;
	}
	public void setAvatarLarge(String avatarLarge) {
		this.avatarLarge = avatarLarge;
	}
	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}
	public void setInvited(boolean isInvited) {
		this.isInvited = isInvited;
	}
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
