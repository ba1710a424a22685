/*
 * Opens this app's store page through a market: URI built from the package name, and shows a toast
 * when nothing can open it.
 */
package com.lannera.app.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements
		View.OnClickListener {
	final SettingActivity activity;

	RateAppClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.toast("无法访问应用市场！", Toast.LENGTH_SHORT);
        }
	}
}
