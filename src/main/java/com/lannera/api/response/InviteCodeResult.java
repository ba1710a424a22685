/*
 * Holds an invitation code together with the download link and share text returned with it. The
 * three string fields are independent and stay null until set.
 */
package com.lannera.api.response;

public class InviteCodeResult {

	private String invitationCode;

	/**
	 * 下载链接
	 */
	private String downloadUrl;
	/**
	 * 分享内容
	 */
	private String text;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public String getText() {
		return text;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public void setText(String text) {
		this.text = text;
	}

}
