/*
 * Selects femaleText and clears maleText, like a radio group; AddBabyTask then sends 2 for this
 * pair.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class SelectFourthToggleListener implements View.OnClickListener {
	final AddBabyActivity activity;
	
	SelectFourthToggleListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.femaleText.isSelected()) {
			activity.maleText.setSelected(false);
			activity.femaleText.setSelected(true);
		}
	}

}
