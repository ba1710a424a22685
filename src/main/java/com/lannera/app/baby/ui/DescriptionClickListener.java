/*
 * Opens the shared text editor for the person's description with the numbers 500 and 1008, where
 * NicknameClickListener passes 20 and 1007.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.api.vo.ParentItem;
import com.lannera.app.baby.BabyNavigator;

class DescriptionClickListener implements View.OnClickListener{
	
	final EditPersonActivity activity;
	private final ParentItem item;
	
	DescriptionClickListener(EditPersonActivity activity, ParentItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Starts as empty, so a null item still opens the editor with no text.
		String value = "";
		if(item != null){
			value = item.getDescription();
		}
		BabyNavigator.getInst().openTextEdit(this.activity, value,
				500,
				1008);
	}
}
