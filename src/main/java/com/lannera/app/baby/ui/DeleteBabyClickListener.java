/*
 * Handles the action-sheet choice on the edit-baby screen: item 1 raises a warning that the baby's
 * photos and details will all be removed, and confirming it starts the delete.
 */
package com.lannera.app.baby.ui;

import com.lannera.app.login.ui.common.OnSheetItemClickListener;

class DeleteBabyClickListener implements OnSheetItemClickListener{
	
	final DeleteBabySheetClickListener panel;
	
	DeleteBabyClickListener(DeleteBabySheetClickListener panel) {
		this.panel = panel;
	}

	@Override
	public void onClickItem(int item) {
		// Only item 1 acts; every other index falls through with no effect.
		switch (item) {
		case 1:
			panel.activity.alert("温馨提示",
					"删除宝贝之后，宝贝的照片及相关信息会全部删除",
							"确定", new DeleteBabyConfirmListener(this), "取消", null);
			break;
		}
	}
	
}
