/*
 * Responds to a click by calling AddBabyActivity.slideOutPanel and nothing else.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final AddBabyActivity activity;
	
	SubmitClickListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slideOutPanel();
	}

}
