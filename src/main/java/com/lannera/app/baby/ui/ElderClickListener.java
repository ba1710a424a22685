/*
 * Handles taps on family-member tiles. A tile whose parent id is 0 opens the invite flow for its
 * relation and the current baby; otherwise it opens that member's info page.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.lannera.app.baby.BabyNavigator;
import com.lannera.app.baby.ui.view.ElderView;

class ElderClickListener implements View.OnClickListener{
	
	final FamilyActivity activity;
	
	ElderClickListener(FamilyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any view that is not an ElderView are ignored.
		if (v instanceof ElderView) {
			if (((ElderView) v).getParentId() == 0) { // 还未邀请家人
				BabyNavigator.getInst().gotoYaoqing(activity, ((ElderView) v)
						.getRelation(), activity.baby.getId());
			} else { // 邀请过介人
				BabyNavigator.getInst().gotoInfo(activity,
						((ElderView) v).getParentId());
			}
		}		
	}
}
