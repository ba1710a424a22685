package com.lannera.app.feed.ui;

import android.support.v4.view.ViewPager;

/**
 * Set on the tab indicator. The title bar's invite button shows only on pages that can invite
 * (Invitable fragments).
 */
class FindFriendsPageListener implements ViewPager.OnPageChangeListener {
	final FindFriendsActivity activity;

	FindFriendsPageListener(FindFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.titleBar.setRightTxtBtn(activity.fragments.get(position) instanceof Invitable ? "邀请" : "");
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
