/*
 * Receives the id of the category picked in the action sheet and rebuilds the knowledge pages for
 * it through KnowledgeView.refreshItem.
 */
package com.lannera.app.home.ui.view;

import com.lannera.app.login.ui.common.OnSheetItemClickListener;

 class CategorySelectListener implements OnSheetItemClickListener {
	final KnowledgeView owner;

	CategorySelectListener(KnowledgeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClickItem(int id) {
		owner.refreshItem(id);

	}

}
