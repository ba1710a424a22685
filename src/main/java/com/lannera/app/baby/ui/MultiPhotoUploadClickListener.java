/*
 * Hands every selected photo to FeedUploader as one batch for the current baby. The activity
 * closes only when uploadFeeds returns true, and otherwise a retry toast is shown.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.lannera.api.vo.FeedItem;
import com.lannera.app.App;
import com.lannera.service.FeedUploader;

import java.util.ArrayList;
import java.util.List;
import android.widget.Toast;

class MultiPhotoUploadClickListener implements OnClickListener {

	final MultiPhotoActivity activity;

	MultiPhotoUploadClickListener(MultiPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A checked photoSwitch gives pri 0, which marks each item as secured.
		int pri = activity.photoSwitch.isChecked() ? 0 : 1;
		List<FeedItem> items = new ArrayList<FeedItem>();
		// Items are changed in place, so the entries in the map also carry the baby id and the
		// flags.
		for (final FeedItem feedItem : activity.feedItems.values()) {
			feedItem.setBabyId(activity.babyId);
			feedItem.setSecured(pri == 0);
			feedItem.setBatch(true);
			items.add(feedItem);
		}

		// 上传动态
		if (FeedUploader.getInst().uploadFeeds(items)) {
			activity.finish();
		}
		else {
			App.getApp().getBaseApplicationContext().Toast("部分图片上传失败，请稍后重试", Toast.LENGTH_LONG);
		}
	}
}
