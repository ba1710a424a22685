/*
 * Singleton that opens HomeTabActivity and, 200 ms later, broadcasts which tab or page it should
 * show, for HomeReceiver to act on.
 */
package com.lannera.app.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.lannera.app.App;
import com.lannera.common.util.StringUtils;

public class HomeNavigator {
	/**
	 * volatile plus the second null check inside the lock keeps two threads from each creating an
	 * instance.
	 */
	private static volatile HomeNavigator instance;

	public static HomeNavigator getInst() {
		if (instance == null) {
			synchronized (HomeNavigator.class) {
				if (instance == null) {
					instance = new HomeNavigator();
				}
			}
		}
		return instance;
	}

	public void gotoBabyPage(Activity currentActivity) {
		currentActivity.startActivity(new Intent(currentActivity, HomeTabActivity.class));
		// new Handler() binds to the calling thread's looper, so these methods must run on a
		// looper thread such as the UI thread.
		new Handler().postDelayed(new SubPageResetTask(HomeNavigator.this), 200l);
	}

	public void gotoGuanzhuPage(Activity currentActivity) {
		Intent intent = new Intent(App.getApp(), HomeTabActivity.class);
		currentActivity.startActivity(intent);
		
		new Handler().postDelayed(new FeedsSubPageTask(HomeNavigator.this), 200l);
	}
	
    public void gotoHomeWithJump(Activity currentActivity, String toPage) {
        Intent intent = new Intent(currentActivity, HomeTabActivity.class);
        currentActivity.startActivity(intent);

        if (StringUtils.isNotBlank(toPage)) {
            new Handler().postDelayed(new JumpPageTask(HomeNavigator.this, toPage), 200l);
        }
    }
    

}
