package com.lannera.app.camera.ui;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the album pager, forwarded by its tab indicator. Each page loads its own photos,
 * so the album screen has nothing to update when the page changes.
 */
class AlbumPageChangeListener implements ViewPager.OnPageChangeListener {

	final AlbumActivity activity;

	AlbumPageChangeListener(final AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}
}
