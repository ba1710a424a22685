/*
 * Selects maleIcon and clears femaleIcon, so the pair acts as a radio group; AddBabyTask then
 * sends 0.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class SelectFirstToggleListener implements View.OnClickListener {
	final AddBabyActivity activity;
	
	SelectFirstToggleListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.maleIcon.isSelected()) {
			activity.maleIcon.setSelected(true);
			activity.femaleIcon.setSelected(false);
		}
	}

}
