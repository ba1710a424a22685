/*
 * Closes the action sheet's dialog when the cancel button is tapped, through the dialog field
 * shared within the package.
 */
package com.lannera.app.login.ui.common;

import android.view.View;

class SheetDismissListener implements View.OnClickListener {
	final ActionSheetDialog sheet;

	SheetDismissListener(ActionSheetDialog actionSheetDialog) {
		sheet = actionSheetDialog;
	}

	@Override
	public void onClick(View v) {
		sheet.dialog.dismiss();
	}
}
