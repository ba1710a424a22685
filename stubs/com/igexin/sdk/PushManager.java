package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (not served by any registry). No
 * push server is reached: deliver() hands the app a pass-through message as the SDK does when
 * one arrives. initialize() registers this install once: it makes a client id and keeps it in
 * SharedPreferences ("getui_push"), and getClientid() gives it back (null before the first
 * initialize, as the SDK gives none before registering).
 */
public class PushManager {
	private static final PushManager instance = new PushManager();
	/** The app id the app's receiver listens under (its manifest: "com.igexin.sdk.action.lannera"). */
	private static final String APP_ID = "lannera";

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

	/**
	 * A pass-through message from the push server, as the SDK broadcasts it to the app: action
	 * "com.igexin.sdk.action." + the app id, extras action 10001 (GET_MSG_DATA), the payload's
	 * bytes, appid, taskid and messageid.
	 */
	public void deliver(Context context, byte[] payload) {
		long id = System.nanoTime();
		Intent intent = new Intent("com.igexin.sdk.action." + APP_ID);
		intent.putExtra("action", 10001);
		intent.putExtra("payload", payload);
		intent.putExtra("appid", APP_ID);
		intent.putExtra("taskid", "task" + id);
		intent.putExtra("messageid", "msg" + id);
		context.sendBroadcast(intent);
	}
}
