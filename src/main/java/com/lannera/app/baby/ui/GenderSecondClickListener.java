/*
 * Tapping the female icon saves gender 1 for the current baby.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.api.request.BabyInfoEditReq;

class GenderSecondClickListener implements View.OnClickListener {
	final EditBabyActivity activity;

	GenderSecondClickListener(EditBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent when the icon is already selected; otherwise a copy of the baby with
		// gender 1 is saved by an UpdateBabyTask stored as saveTask.
		if (!activity.femaleIcon.isSelected()) {
			BabyInfoEditReq req = BabyInfoEditReq
					.copyFromBabyItem(activity.baby);
			req.setGender(1);

			activity.saveTask = new UpdateBabyTask(activity, req);
			activity.saveTask.execute();
		}
	}
}
