/*
 * Holds one action-sheet option: the label shown on its button and the integer code passed to
 * OnSheetItemClickListener when it is tapped.
 */
package com.lannera.app.login.ui.common;

public class SheetItem {

	private String strItemName;
	/**
	 * Items sharing a code cannot be told apart by the listener.
	 */
	private int ITEM_CODE;

	public SheetItem() {
	}

	public SheetItem(String strItemName, int ITEM_CODE) {
		this.strItemName = strItemName;
		this.ITEM_CODE = ITEM_CODE;
	}

	public int getITEM_CODE() {
		return ITEM_CODE;
	}

	public String getStrItemName() {
		return strItemName;
	}

	public void setITEM_CODE(int ITEM_CODE) {
		this.ITEM_CODE = ITEM_CODE;
	}

	public void setStrItemName(String strItemName) {
		this.strItemName = strItemName;
	}

	@Override
	public String toString() {
		return "SheetItem [strItemName=" + strItemName + ", ITEM_CODE="
				+ ITEM_CODE + "]";
	}
}
