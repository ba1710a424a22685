package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (not served by any registry). No
 * push server is reached, so no message ever arrives. initialize() registers this install once:
 * it makes a client id and keeps it in SharedPreferences ("getui_push"), and getClientid() gives
 * it back (null before the first initialize, as the SDK gives none before registering).
 */
public class PushManager {
	private static final PushManager instance = new PushManager();

	private PushManager() {
	}

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
		if (prefs.getString("clientid", null) == null) {
			prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}

	public String getClientid(Context context) {
		return context.getSharedPreferences("getui_push", Context.MODE_PRIVATE).getString("clientid", null);
	}
}
