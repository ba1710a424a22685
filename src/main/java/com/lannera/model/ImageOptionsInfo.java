/*
 * Supplies three shared image-loader display configurations: one for parent avatars, one for child
 * avatars and one for content images. Each is built on first request and then reused from a static
 * field. All three come from the same builder and differ only in the drawable shown while loading
 * and on failure.
 */
package com.lannera.model;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lannera.app.R;

/**
 * 这个类放置图片显示的ImageOptions方便获取.
 * 对显示用户发的图片使用加载失败为R.drawable.default_image.
 * 对显示用户的图片使用加载失败为R.drawable.default_parent.
 * 对显示孩子的图片使用加载失败为R.drawable.default_kid.
 */
public class ImageOptionsInfo {

	/**
	 * 获取用户图像的图片DisplayImageOptions.
	 * @return The DisplayImageOptions.
	 */
	public static DisplayImageOptions getParentOptions(){
		if(parentOptions!=null){
			return parentOptions;
		}
		parentOptions = getOptions(R.drawable.com_lannera_drawable_default_parent);
		return parentOptions;
	}
	/**
	 * 获取孩子头像的图片DisplayImageOptions.
	 * @return The DisplayImageOptions.
	 */
	public static DisplayImageOptions getKidOptions(){
		if(kidOptions!=null){
			return kidOptions;
		}
		kidOptions = getOptions(R.drawable.com_lannera_drawable_default_kid);
		return kidOptions;
	}
	/**
	 * 获取内容图片DisplayImageOptions.
	 * @return The DisplayImageOptions.
	 */
	public static DisplayImageOptions getImageOptions(){
		if(imageOptions!=null){
			return imageOptions;
		}
		imageOptions = getOptions(R.drawable.com_lannera_drawable_default_image);
		return imageOptions;
	}
	/**
	 * Uses one drawable for both the loading and the failure state, caches in memory and on disk,
	 * scales to the exact target size and honours EXIF orientation.
	 */
	private static DisplayImageOptions getOptions(int reourceId){
		return new DisplayImageOptions.Builder()
		.showImageOnLoading(reourceId)
		.showImageOnFail(reourceId)
		.cacheInMemory(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
	}
	/**
	 * Null until the matching getter first runs.
	 */
	private static DisplayImageOptions parentOptions;
	private static DisplayImageOptions kidOptions;
	private static DisplayImageOptions imageOptions;
}
