/*
 * Callback through which ActionSheetDialog reports the code of the tapped SheetItem.
 */
package com.lannera.app.login.ui.common;

public interface OnSheetItemClickListener {

	/**
	 * ActionSheetDialog Item 点击事件
	 */
	public void onClickItem(int itemCode);
}
