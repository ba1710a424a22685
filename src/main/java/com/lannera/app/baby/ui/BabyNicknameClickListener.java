/*
 * On click, opens BabyNavigator's text editor prefilled with the baby's nickname, passing the
 * values 20 and 1007 along with it.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.app.baby.BabyNavigator;

class BabyNicknameClickListener implements View.OnClickListener {
	final EditBabyActivity activity;

	BabyNicknameClickListener(EditBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BabyNavigator.getInst().openTextEdit(activity,
				activity.baby.getNickName(), 20, 1007);
	}
}
