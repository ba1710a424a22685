/*
 * Opens EditBabyActivity for the baby shown in a BabyBasicInfoView, passing that baby under the
 * extra key "currentBaby" and starting it from the view's context.
 */
package com.lannera.app.home.ui.view;

import android.content.Intent;
import android.view.View;

import com.lannera.app.baby.ui.EditBabyActivity;

 class BabyInfoClickListener implements View.OnClickListener {
	final BabyBasicInfoView owner;

	BabyInfoClickListener(BabyBasicInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, EditBabyActivity.class);
		intent.putExtra("currentBaby", owner.baby);
		owner.context.startActivity(intent);
	}

}
