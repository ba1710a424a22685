/*
 * Handles the vaccine-finish broadcast on the vaccine list screen: it marks the matching dose as
 * recorded, redraws the list and asks the feed and baby-info managers to refresh for this baby.
 */
package com.lannera.app.baby.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.VaccinItem;
import com.lannera.app.BabyInfoManager;

class VaccinFinishReceiver extends BroadcastReceiver {

	final VaccinActivity activity;
	
	VaccinFinishReceiver(VaccinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("BRAODCAST_VACCIN_FINISH")) {
			// Missing extras default to dose 0 and date 0. The loop stops at the first matching
			// dose, and when none matches the list is only redrawn.
			int doseId = intent.getIntExtra("PARAM_DOSE_ID", 0);
			long date = intent.getLongExtra("PARAM_DATE", 0l);
			for (VaccinItem item : activity.vaccins) {
				if (item.getDoseId() == doseId) {
					item.setRecordDate(date);
					break;
				}
			}
			activity.vaccinAdapter.setupVaccins(activity.vaccins);
			activity.vaccinAdapter.notifyDataSetChanged();
			// update feeds after vaccine finish
			FeedManager.getInst().updateFeedList(activity.baby, 20, true, false, new Handler());
			BabyInfoManager.getInst().updateBabyInfoImmediate(activity.baby.getId());
		}
	}
}
