/*
 * Holds app-wide flags for guide display, first upload, first run and debug mode. Every setter
 * writes the whole object back as JSON, so the stored copy keeps up with memory.
 */
package com.lannera.model;

import com.alibaba.fastjson.JSON;
import com.lannera.common.basic.BaseApplication;
import com.lannera.common.util.DataUtils;

public class AppInfo {
	
	/** 是否显示引导. */
	private boolean isFirstGuide = true;
	/** 是否第一次上传. */
	private boolean isFirstUpload = true;
	/** 是否是第一次运行. */
	private boolean isFirst;
	/** 是否为调试环境. */
	private boolean debug;
	
	public boolean isDebug() {
		return debug;
	}

	public boolean isFirst() {
		return isFirst;
	}
	
	public boolean isFirstGuide() {
		return isFirstGuide;
	}

	public boolean isFirstUpload() {
		return isFirstUpload;
	}

	/**
	 * Serializes the getter-exposed fields with fastjson and hands the text to DataUtils under
	 * DATA_APPLICATION_INFO, replacing the earlier copy.
	 */
	public void persistence(){
		DataUtils.setStringPreferences(BaseApplication.getApp(), "DATA_APPLICATION_INFO", JSON.toJSONString(this));
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
		persistence();
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
		persistence();
	}

	public void setFirstGuide(boolean isFirstGuide) {
		this.isFirstGuide = isFirstGuide;
		persistence();
	}
	
	public void setFirstUpload(boolean isFirstUpload) {
		this.isFirstUpload = isFirstUpload;
		persistence();
	}

}
