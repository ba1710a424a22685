package com.lannera.app.feed.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.ag;
import android.support.v4.app.v;

class FindFriendsPagerAdapter extends ag {
	
	final FindFriendsActivity activity;

	public FindFriendsPagerAdapter(FindFriendsActivity activity,v fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * The page count comes from titles, so titles and fragments must keep the same length and
	 * order.
	 */
	@Override
	public int getCount() {
		return activity.titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return activity.titles.get(position);
	}
}
