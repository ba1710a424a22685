/*
 * Opens HotListActivity through BabyHelperActivity's own startActivity(Class) helper.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class OpenHotListClickListener implements View.OnClickListener {
	final BabyHelperActivity activity;
	OpenHotListClickListener(BabyHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(HotListActivity.class);
	}

}
