/*
 * Confirm handler for the add-baby prompt: opens the add-baby flow through BabyNavigator, then
 * finishes the family screen it was started from.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

import com.lannera.app.baby.BabyNavigator;

class AddBabyConfirmListener implements DialogInterface.OnClickListener{
	
	final AddBabyClickListener listener;
	
	AddBabyConfirmListener(AddBabyClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity is reached through the outer click listener this handler was built with.
		BabyNavigator.getInst().addBaby(this.listener.activity, false);
		this.listener.activity.finish();
	}
}
