/*
 * Holds the two strings a photo's watermark shows, its place and its text, behind plain getters
 * and setters.
 */
package com.lannera.model;

/**
 * 照片编辑时水印所用的信息
 */
public class PhotoEditInfo {

	private String wpPoi; // 水印上的地点
	private String wpNormal; // 水印上的文字

	public String getWpNormal() {
		return wpNormal;
	}
	public String getWpPoi() {
		return wpPoi;
	}
	public void setWpNormal(String wpNormal) {
		this.wpNormal = wpNormal;
	}
	public void setWpPoi(String wpPoi) {
		this.wpPoi = wpPoi;
	}
}
