package com.lannera.app.setting;

import android.app.Activity;
import android.content.Intent;

/**
 * A process-wide singleton with no state that opens the settings screen.
 */
public class SettingManager {
	private static volatile SettingManager instance;

	public static SettingManager getInst() {
		if (instance == null) {
			synchronized (SettingManager.class) {
				if (instance == null) {
					instance = new SettingManager();
				}
			}
		}
		return instance;
	}

	public void gotoSetting(Activity current) {
		current.startActivity(new Intent(current, SettingActivity.class));
	}
}
