/*
 * Opens the shared text editor for the person's nickname, prefilled from the item or empty when
 * there is none, passing 20 and 1007.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.api.vo.ParentItem;
import com.lannera.app.baby.BabyNavigator;

class NicknameClickListener implements View.OnClickListener{
	
	final EditPersonActivity activity;
	private final ParentItem item;
	
	NicknameClickListener(EditPersonActivity activity, ParentItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String value = "";
		if(item != null){
			value = item.getNickName();
		}
		BabyNavigator.getInst().openTextEdit(this.activity, value,
				20,
				1007);
	}
}
