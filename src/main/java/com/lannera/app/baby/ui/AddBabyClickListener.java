/*
 * On a click in the family screen, shows a confirm dialog; confirming hands off to
 * AddBabyConfirmListener, and the cancel button has no listener.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class AddBabyClickListener implements View.OnClickListener{
	
	final FamilyActivity activity;
	
	AddBabyClickListener(FamilyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.alert("温馨提示", "去添加宝贝", "确定", new AddBabyConfirmListener(this)
				, "取消", null);
	}
}
