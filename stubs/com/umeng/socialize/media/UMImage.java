package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK's com.umeng.socialize.media.UMImage (not served by any
 * registry): the picture of a share, by its web address or local path. No platform is reached
 * here, so the picture is only carried.
 */
public class UMImage {
	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public String toUrl() {
		return url;
	}
}
