/*
 * Handles a tap on one action-sheet item by reporting its code to the caller's listener and then
 * dismissing the sheet.
 */
package com.lannera.app.login.ui.common;

import android.view.View;

class SheetItemClickListener implements View.OnClickListener {
	private final SheetItem item;
	private final OnSheetItemClickListener listener;
	final ActionSheetDialog sheet;

	SheetItemClickListener(ActionSheetDialog actionSheetDialog,
			OnSheetItemClickListener onsheetitemclicklistener,
			SheetItem sheetItem) {
		sheet = actionSheetDialog;
		listener = onsheetitemclicklistener;
		item = sheetItem;
	}

	@Override
	public void onClick(View v) {
		// The callback runs before dismissal, while the dialog is still showing.
		listener.onClickItem(item.getITEM_CODE());
		sheet.dialog.dismiss();
	}
}
