/*
 * Holds user settings and read timestamps, such as the last upload time, mobile download
 * permission, camera auto-open, and the helper and vaccine read markers. The whole object is saved
 * as JSON after each setter. Setters for times return the instance so calls can be chained, though
 * each one still writes separately.
 */
package com.lannera.model;

import com.alibaba.fastjson.JSON;
import com.lannera.common.basic.BaseApplication;
import com.lannera.common.util.DataUtils;

public class SettingInfo {

	/** 保存LastUploadTime. */
	private long lastUploadTime;
	/** 是否允许4g下载 */
	private boolean downloadable4G;
	/** 是否自动打开相机. */
	private boolean autoOpenCamera;
	/** 是否进行了联拍 */
	private boolean lianpai;
	/** 帮助页面已读的时间戳. */
	private String helperTime;
	/** 疫苗已读的时间戳. */
	private String commitTime;
	/** 是否是第一次运行. */
	private boolean isFrist = true;
	/** 最后上传联系人。时间戳. */
	private long lastContactUpload;
	
	public String getCommitTime() {
		return commitTime;
	}

	public String getHelperTime() {
		return helperTime;
	}

	public long getLastContactUpload() {
		return lastContactUpload;
	}

	public long getLastUploadTime() {
		return lastUploadTime;
	}

	public boolean isAutoOpenCamera() {
		return autoOpenCamera;
	}
	
	public boolean isDownloadable4G() {
		return downloadable4G;
	}

	public boolean isFrist() {
		return isFrist;
	}
	
	public boolean isLianpai() {
		return lianpai;
	}

	/**
	 * Stores the fastjson text of every getter-exposed field under DATA_SETTING_INFO, overwriting
	 * the previous copy.
	 */
	public void persistence(){
		DataUtils.setStringPreferences(BaseApplication.getApp(), "DATA_SETTING_INFO", JSON.toJSONString(this));
	}

	public void setAutoOpenCamera(boolean autoOpenCamera) {
		this.autoOpenCamera = autoOpenCamera;
		persistence();
	}

	public SettingInfo setCommitTime(String commitTime) {
		this.commitTime = commitTime;
		persistence();
		return this;
	}

	public void setDownloadable4G(boolean downloadable4G) {
		this.downloadable4G = downloadable4G;
		persistence();
	}
	
	/**
	 * The first-run flag starts true, so a fresh object reports a first run until this is called
	 * with false.
	 */
	public void setFrist(boolean isFrist) {
		this.isFrist = isFrist;
		persistence();
	}

	public SettingInfo setHelperTime(String helperTime) {
		this.helperTime = helperTime;
		persistence();
		return this;
	}

	/**
	 * Returns this so calls such as setLastContactUpload(t).setLastUploadTime(t) can be chained;
	 * each link writes the settings again.
	 */
	public SettingInfo setLastContactUpload(long lastContactUpload) {
		this.lastContactUpload = lastContactUpload;
		persistence();
		return this;
	}

	public SettingInfo setLastUploadTime(long lastUploadTime) {
		this.lastUploadTime = lastUploadTime;
		persistence();
		return this;
	}

	public void setLianpai(boolean lianpai) {
		this.lianpai = lianpai;
		persistence();
	}
	
}
