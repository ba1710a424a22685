package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng update's com.umeng.update.UmengUpdateAgent (not served by any registry).
 * There is no update server here: every check answers "no update" (status 1) to the listener
 * set, on the main thread after update() has returned. Without a listener nothing is shown, as
 * the SDK shows nothing when there is no update.
 */
public class UmengUpdateAgent {
	private static UmengUpdateListener updateListener;

	/** There is never an update to pop up here, so the setting changes nothing. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		final UmengUpdateListener listener = updateListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(1, null);
				}
			}
		});
	}

	/** Shows the SDK's update prompt; it is only reached with an update, which never comes here. */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
		new AlertDialog.Builder(context).setTitle("发现新版本").setPositiveButton(android.R.string.ok, null).show();
	}
}
