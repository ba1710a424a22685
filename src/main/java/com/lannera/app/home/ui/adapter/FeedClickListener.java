/*
 * Handles taps on feed cards by branching on the tapped item's local type and opening the matching
 * screen with the adapter's baby and context. Types 10 and 13 reach gotoMultiPhotoActivity either
 * directly or after a mobile-data consent prompt. Types 7, 8, 9, 12 and any others do nothing on
 * tap. adapter.context must be an Activity, because the import path casts it to set a transition.
 */
package com.lannera.app.home.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.baby.ui.BabyHelperActivity;
import com.lannera.app.baby.ui.GrowRecordActivity;
import com.lannera.app.baby.ui.MultiPhotoActivity;
import com.lannera.app.baby.ui.PhotoDetailActivity;
import com.lannera.app.baby.ui.VaccinActivity;
import com.lannera.app.discovery.DiscoveryNavigator;
import com.lannera.common.DeviceInfo;
import com.lannera.common.util.DateUtil;

import java.util.Date;

class FeedClickListener implements View.OnClickListener {
	final FeedAdapter adapter;
	private final FeedTimeLineItem item;

	FeedClickListener(FeedAdapter adapter, FeedTimeLineItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * Hides the card's new-marker and resets its hint text when those views exist, then records
	 * the current time as the last upload time. It then opens the bulk import screen with the baby
	 * id under "babyid".
	 */
	final void gotoMultiPhotoActivity(View clickedView) {
		View mVew = clickedView.findViewById(R.id.iv_new);

		TextView view = (TextView) clickedView
				.findViewById(R.id.tv_content_add_photo_hint);
		if (mVew != null) {
			mVew.setVisibility(View.GONE);
		}

		if (view != null) {
			view.setText("批量导入照片");
		}

		App.getApp().getSettingInfo()
				.setLastUploadTime(System.currentTimeMillis());
		Intent intent = new Intent(adapter.context, MultiPhotoActivity.class);
		intent.putExtra("babyid",
				adapter.baby.getId());
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(
				R.anim.activity_right_in, R.anim.activity_left_out);
	}

	@Override
	public void onClick(View clickedView) {

		switch (item.getLocalType()) {

		case 14:

			TextView view = (TextView) clickedView
					.findViewById(R.id.tv_baby_help_hint);

			// Today's date is stored as yyyyMMdd only while the hint is visible, so it is written
			// once before the hint is hidden.
			if (view.getVisibility() == View.VISIBLE) {
				App.getApp()
						.getSettingInfo()
						.setHelperTime(
								DateUtil.dtFormat(new Date(), "yyyyMMdd"));
				view.setVisibility(View.GONE);
			}

			Intent intent0 = new Intent(adapter.context,
					BabyHelperActivity.class);
			intent0.putExtra("currentBaby",
					adapter.baby);
			adapter.context.startActivity(intent0);

			break;

		case 13:
		case 10:

			// bulk import on mobile data needs the user's consent first
			if (!DeviceInfo.getInstance().getIsWifi()
					&& !App.getApp().getSettingInfo().isDownloadable4G()) {
				// The confirm button continues the import through DownloadConfirmListener. The
				// refuse button has no listener, so refusing starts nothing.
				App.getApp()
						.getBaseApplicationContext()
						.Alert("温馨提示",
								"批量导入照片会消耗较多流量，是否允许2/3/4G批量导入？",
								"确认", new DownloadConfirmListener(this, clickedView),
								"不允许", null);
			} else {
				gotoMultiPhotoActivity(clickedView);
			}
			break;

		case 11:

			DiscoveryNavigator.getInst().gotoAcitivity(adapter.context,
					item.getTaskId(), 0);

			break;

		case 6:
		case 5:
		case 4:

			// This variable stays in scope for the later cases, so types 2 and 3 reuse it.
			Intent intent;
			intent = new Intent(adapter.context, PhotoDetailActivity.class);
			// The date and the baby id are sent as strings built by concatenation, while isOwner
			// is sent as a boolean.
			intent.putExtra("date", "" + item.getTimeLine());
			intent.putExtra("babyId", "" + adapter.baby.getId());
			intent.putExtra("isOwner", adapter.isOwner);

			adapter.context.startActivity(intent);

			break;

		case 2:
			intent = new Intent(adapter.context, GrowRecordActivity.class);
			intent.putExtra("currentBaby",
					adapter.baby);
			adapter.context.startActivity(intent);
			break;

		case 3:
			intent = new Intent(adapter.context, VaccinActivity.class);
			intent.putExtra("currentBaby",
					adapter.baby);
			adapter.context.startActivity(intent);

			break;

		}

	}
}
