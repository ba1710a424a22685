/*
 * Pager adapter over the activity's prebuilt fragments and titles lists, read in parallel by
 * position.
 */
package com.lannera.app.feed.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

class FindFriendsPagerAdapter extends FragmentPagerAdapter {
	
	final FindFriendsActivity activity;

	public FindFriendsPagerAdapter(FindFriendsActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * The count comes from titles, so fragments must hold at least as many entries as titles, or
	 * getItem throws for the extra positions.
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
