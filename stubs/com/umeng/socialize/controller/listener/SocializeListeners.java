package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's com.umeng.socialize.controller.listener.SocializeListeners
 * (not served by any registry): the answers of a share, a sign-in, a profile query and a sign-out.
 * A status or code of 200 means success.
 */
public class SocializeListeners {

	public interface SnsPostListener {
		void onComplete(SHARE_MEDIA platform, int eCode);
	}

	public interface UMAuthListener {
		void onComplete(Bundle value, SHARE_MEDIA platform);
	}

	public interface UMDataListener {
		void onComplete(int status, Map<String, Object> info);
	}

	public interface SocializeClientListener {
		void onComplete(int status);
	}
}
