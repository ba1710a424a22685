/*
 * Click handler that looks up the FindFriendsActivity page being shown and calls invite only when
 * that fragment implements Invitable. On any other page the click does nothing.
 */
package com.lannera.app.feed.ui;

import android.support.v4.app.Fragment;
import android.view.View;

class InviteClickListener implements View.OnClickListener {
	final FindFriendsActivity activity;

	InviteClickListener(FindFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Fragment fragment = activity.fragments.get(activity.viewPager.getCurrentItem());
		if(fragment != null && fragment instanceof Invitable) {
			((Invitable) fragment).invite();
		}
	}

}
