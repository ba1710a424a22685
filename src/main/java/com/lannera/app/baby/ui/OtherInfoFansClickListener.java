/*
 * Opens FollowersActivity showing the fans of the shown person's parent uid, and ignores clicks
 * until the person has been loaded.
 */
package com.lannera.app.baby.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OtherInfoFansClickListener implements OnClickListener {

	final OtherInfoActivity activity;

	OtherInfoFansClickListener(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.person == null) {
			return;
		}
		Intent i = new Intent(activity, FollowersActivity.class);
		// The page_type value selects the fans list. The followers listener sends ATTENTION to the
		// same screen.
		i.putExtra("page_type", "FANS");
		i.putExtra("other_id", Long.toString(activity.person.getParent().getUid()));
		activity.startActivity(i);
	}
}
