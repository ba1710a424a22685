/*
 * Carries an invitation code together with a download URL and accompanying text as a serializable
 * bean. Each setter stores its argument unchanged, and each getter returns it, with null for
 * anything never set.
 */
package com.lannera.api.vo;

import java.io.Serializable;

public class InviteItem implements Serializable {
	private static final long serialVersionUID = 4750864456458402889L;

	private String downloadUrl;
	
	private String invitationCode;
	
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
