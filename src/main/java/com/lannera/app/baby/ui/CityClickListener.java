/*
 * Opens the city picker from the person-edit screen and waits for its result under request code
 * 1009.
 */
package com.lannera.app.baby.ui;

import android.content.Intent;
import android.view.View;

import com.lannera.common.DeviceInfo;

class CityClickListener implements View.OnClickListener{
	
	final EditPersonActivity activity;
	
	CityClickListener(EditPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, CityActivity.class);
		// The current city from DeviceInfo is sent as the picker's starting text, under the same
		// key that EditTextConfirmListener uses for its result.
		intent.putExtra("PARAM_EDIT_TEXT", DeviceInfo
				.getInstance().getCityInfo(true).getCity());
		this.activity.startActivityForResult(intent, 1009);
	}
}
