package com.lannera.common.util;

import android.os.Looper;

public class ThreadUtil {

	/**
	 * @return true on the main (UI) thread
	 */
	public static boolean checkMainThread() {
		Looper mainLooper = Looper.getMainLooper();
		return mainLooper != null && mainLooper.getThread() == Thread.currentThread();
	}
}
