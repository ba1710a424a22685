/*
 * Selects femaleIcon and clears maleIcon, like a radio group; AddBabyTask then sends 1 for this
 * pair.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class SelectSecondToggleListener implements View.OnClickListener {
	final AddBabyActivity activity;
	
	SelectSecondToggleListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.femaleIcon.isSelected()) {
			activity.maleIcon.setSelected(false);
			activity.femaleIcon.setSelected(true);
		}
	}

}
