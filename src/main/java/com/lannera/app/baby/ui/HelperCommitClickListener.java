/*
 * Handles the daily sign-in tap. When the stored commit time differs from todayDate, it marks the
 * sign icon selected, logs a helper_click analytics event, stores todayDate and shows loading.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.lannera.app.App;
import com.lannera.app.R;

class HelperCommitClickListener implements View.OnClickListener {
	
	final BabyHelperActivity activity;
	HelperCommitClickListener(BabyHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null commit time and one unequal to todayDate take the same steps; only an equal
		// stored date makes the tap do nothing.
		if(App.getAppInstance().getSettingInfo().getCommitTime() != null){
			if(!activity.todayDate.equals(App.getAppInstance().getSettingInfo().getCommitTime())){
				activity.signIconView.setImageResource(R.drawable.icon_signin_select_v6);
				MobclickAgent.onEvent(activity, "helper_click");
				App.getAppInstance().getSettingInfo().setCommitTime(activity.todayDate);
				activity.showLoading();
			}
		}else{
			App.getAppInstance().getSettingInfo().setCommitTime(activity.todayDate);
			activity.signIconView.setImageResource(R.drawable.icon_signin_select_v6);
			MobclickAgent.onEvent(activity, "helper_click");
			activity.showLoading();
		}
	}

}
