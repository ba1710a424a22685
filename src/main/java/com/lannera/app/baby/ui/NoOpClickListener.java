/*
 * Ignores every click; the activity field is stored but never read.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final AddBabyActivity activity;
	
	NoOpClickListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
