package com.lannera.app.baby.ui;

import android.support.v4.view.ViewPager;

/**
 * Album page changes for MultiPhotoActivity's indicator. The indicator moves its own tab, and the
 * selection lives across pages, so a page change needs nothing more here.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

	final MultiPhotoActivity activity;

	PhotoPageChangeListener(MultiPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
