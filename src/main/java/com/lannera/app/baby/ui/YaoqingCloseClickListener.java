/*
 * Closes YaoqingActivity when the view this is attached to is clicked.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class YaoqingCloseClickListener implements View.OnClickListener {
	final YaoqingActivity activity;
	
	YaoqingCloseClickListener(YaoqingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
