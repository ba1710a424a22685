package com.umeng.update;

/**
 * Stand-in for Umeng update's com.umeng.update.UmengUpdateListener (not served by any registry).
 * updateStatus: 0 an update is there, 1 no update, 2 no Wi-Fi, 3 timeout.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
