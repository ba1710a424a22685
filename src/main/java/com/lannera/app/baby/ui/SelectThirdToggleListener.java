/*
 * Selects maleText and clears femaleText, like a radio group; AddBabyTask then sends 1 for this
 * pair.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class SelectThirdToggleListener implements View.OnClickListener {
	final AddBabyActivity activity;
	
	SelectThirdToggleListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.maleText.isSelected()) {
			activity.maleText.setSelected(true);
			activity.femaleText.setSelected(false);
		}
	}

}
