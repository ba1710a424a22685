/*
 * Opens FollowersActivity showing whom the shown person's parent uid follows, and ignores clicks
 * until the person has been loaded.
 */
package com.lannera.app.baby.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OtherInfoFollowersClickListener implements OnClickListener {

	final OtherInfoActivity activity;

	OtherInfoFollowersClickListener(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.person == null) {
			return;
		}
		Intent i = new Intent(activity, FollowersActivity.class);
		// This page_type value is the only difference from the fans listener.
		i.putExtra("page_type", "ATTENTION");
		i.putExtra("other_id", Long.toString(activity.person.getParent().getUid()));
		activity.startActivity(i);
	}
}
