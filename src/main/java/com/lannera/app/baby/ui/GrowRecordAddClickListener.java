/*
 * A click on the add control of the growth record screen opens the height and weight entry dialog.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class GrowRecordAddClickListener implements View.OnClickListener{
	
	final GrowRecordActivity activity;
	
	GrowRecordAddClickListener(GrowRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showHeightWeightDialog();
	}
}
