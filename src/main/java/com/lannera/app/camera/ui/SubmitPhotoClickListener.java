/*
 * Fills the screen's feed item and uploads it. The item gets the chosen baby, any active camera
 * task, city, region, last known location, converted description and privacy switch. A failed
 * upload shows an alert and keeps the screen; success finishes it, closes the camera flow and
 * navigates by task id or privacy.
 */
package com.lannera.app.camera.ui;

import android.location.Location;
import android.view.View;

import com.lannera.app.camera.CameraManager;
import com.lannera.app.discovery.DiscoveryNavigator;
import com.lannera.app.feed.widget.EmojiConverter;
import com.lannera.app.home.ui.HomeNavigator;
import com.lannera.common.DeviceInfo;
import com.lannera.service.FeedUploader;

class SubmitPhotoClickListener implements View.OnClickListener {

	final PhotoSubmitActivity activity;

	SubmitPhotoClickListener(final PhotoSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// currentBaby must already be set, for example by the baby list click listener.
		activity.feedItem.setBabyId(activity.currentBaby.getId());
		if (CameraManager.getInst().getActivityId() != 0) {
			activity.feedItem.setTaskId(CameraManager.getInst().getActivityId());
		}
		activity.feedItem.setBabyGender(0);
		activity.feedItem.setRegion(DeviceInfo.getInstance().getCityInfo(false).getRegion());
		activity.feedItem.setCity(DeviceInfo.getInstance().getCityInfo(false).getCity());

		Location loc = DeviceInfo.getInstance().getLastLocation(false);
		if (loc != null) {
			// Stored as "latitude,longitude"; when no location is known, no point is set.
			activity.feedItem.setGpsPoint(loc.getLatitude() + "," + loc.getLongitude());
		}
		String description = EmojiConverter.convertEmoji(activity.descriptionEdit.getText().toString());
		activity.feedItem.setContent(description);

		activity.feedItem.setSecured(activity.syncSwitch.isChecked());

		if (!FeedUploader.getInst().uploadFeed(activity.feedItem)) {
			activity.alert("温馨提示", "图片提交失败，请重试！", "确认", null, null, null, false);
			return;
		}
		activity.finish();
		CameraManager.getInst().close();
		// A positive task id takes priority over the secured flag; secured feeds go to the baby
		// page and all others go to gotoGuanzhuPage.
		if (activity.feedItem.getTaskId() > 0) {
			DiscoveryNavigator.getInst().gotoAcitivity(activity, activity.feedItem.getTaskId(), 0);
		} else if (activity.feedItem.getSecured()) {
			HomeNavigator.getInst().gotoBabyPage(activity);
		} else {
			HomeNavigator.getInst().gotoGuanzhuPage(activity);
		}
	}
}
