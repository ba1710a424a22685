/*
 * Has no logic of its own, and every field is set on its own. Only type has a starting value, 0,
 * so an object sent without a call to setType keeps that value.
 */
package com.lannera.api.request;

/**
 * 注册推送服务时上传给服务端的token相关信息
 * 
 */
public class DeviceToken {

	/**
	 * 用户id
	 */
	private String uid;
	/**
	 * 推送渠道
	 */
	private String channel;
	/**
	 * 推送token
	 */
	private String deviceToken;
	/**
	 * 设备唯一标识
	 */
	private String uuid;
	/**
	 * 推送类型，默认为0
	 */
	private int type = 0;

	public String getChannel() {
		return channel;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	/**
	 * Replaces the declared default of 0. Nothing here limits the range of values it accepts.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
