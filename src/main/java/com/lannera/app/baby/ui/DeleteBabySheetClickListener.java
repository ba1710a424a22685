/*
 * Shows an action sheet with a single item, 删除宝贝 with id 1, and passes taps on it to a
 * DeleteBabyClickListener.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.app.login.ui.common.ActionSheetDialog;
import com.lannera.app.login.ui.common.SheetItem;

import java.util.ArrayList;

class DeleteBabySheetClickListener implements View.OnClickListener {
	final EditBabyActivity activity;

	DeleteBabySheetClickListener(EditBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		ArrayList<SheetItem> items = new ArrayList<SheetItem>();
		items.add(new SheetItem("删除宝贝", 1));

		ActionSheetDialog sheetDialog = new ActionSheetDialog(
				activity);
		sheetDialog.setSheetItems(items,
				new DeleteBabyClickListener(this));
		sheetDialog.show();
	}
}
