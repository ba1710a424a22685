/*
 * Tapping the male icon saves gender 0 for the current baby.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.api.request.BabyInfoEditReq;

class GenderFirstClickListener implements View.OnClickListener {
	final EditBabyActivity activity;

	GenderFirstClickListener(EditBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent when the icon is already selected; otherwise a copy of the baby with
		// gender 0 is saved by an UpdateBabyTask stored as saveTask.
		if (!activity.maleIcon.isSelected()) {
			BabyInfoEditReq req = BabyInfoEditReq
					.copyFromBabyItem(activity.baby);
			req.setGender(0);

			activity.saveTask = new UpdateBabyTask(activity, req);
			activity.saveTask.execute();
		}
	}
}
