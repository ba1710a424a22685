/*
 * Opens the category picker sheet when the knowledge title is tapped, as long as the owner's
 * category list exists.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

 class ChooseDialogClickListener implements View.OnClickListener {
	final KnowledgeView owner;

	ChooseDialogClickListener(KnowledgeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (owner.categories != null)
			owner.showChooseDialog();
	}

}
