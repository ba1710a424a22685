/*
 * Starts a FollowToggleTask that inverts the person's current follow state. The task is stored in
 * feedLoadTask so that cancelling its progress dialog can stop it.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.view.View.OnClickListener;

class OtherInfoFollowClickListener implements OnClickListener {

	final OtherInfoActivity activity;

	OtherInfoFollowClickListener(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.person == null) {
			return;
		}
		activity.feedLoadTask = new FollowToggleTask(activity);
		activity.feedLoadTask.execute(!activity.person.isHasFollowed());
	}
}
