/*
 * Shows a confirmation dialog when the view is clicked. Only the positive button gets a listener,
 * and that listener does the actual cache clearing.
 */
package com.lannera.app.setting;

import android.view.View;

class ClearCacheClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;
	
	ClearCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.alert("温馨提示", "确定清除加载图片的缓存？", "确定", new ClearCacheConfirmListener(this), "取消", null);
	}
	
}
