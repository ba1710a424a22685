/*
 * Builds a GrowReq from the picker wheels, using each wheel's current index as one digit. It then
 * starts UploadGrowRecordTask with the request and cancels the input dialog.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.lannera.api.request.GrowReq;
import com.lannera.common.util.StringUtils;

/**
 * On click submit grow data to server
 */
class GrowRecordSubmitListener implements OnClickListener {

	final GrowRecordActivity activity;

	GrowRecordSubmitListener(GrowRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GrowReq req = new GrowReq();
		req.setBabyId(activity.baby.getId());

		// Leading zeros are dropped. Hundreds is added only if nonzero, tens only if hundreds was
		// added or tens is nonzero, and ones always. For example, wheels 0,7,5 give "75" and
		// wheels 1,0,2 give "102".
		String height = "";
		if (activity.heightHundredsWheel.getCurrentItem() != 0) {
			height += activity.heightHundredsWheel.getCurrentItem();
		}
		if (StringUtils.isNotEmpty(height) || activity.heightTensWheel.getCurrentItem() != 0) {
			height += activity.heightTensWheel.getCurrentItem();
		}
		height += activity.heightOnesWheel.getCurrentItem();

		// Weight always has one decimal. Tens 0, ones 3, tenths 5 give "3.5", and tens 1, ones 2,
		// tenths 0 give "12.0".
		String weight = "";
		if (activity.weightTensWheel.getCurrentItem() != 0) {
			weight += activity.weightTensWheel.getCurrentItem();
		}
		weight += activity.weightOnesWheel.getCurrentItem() + ".";
		weight += activity.weightTenthsWheel.getCurrentItem();

		req.setHeight(height);
		req.setWeight(weight);

		new UploadGrowRecordTask(activity).execute(req);
		activity.dialog.cancel();
	}
}
