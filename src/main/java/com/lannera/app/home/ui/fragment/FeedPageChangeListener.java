/*
 * Keeps the two tab labels in step with the pager: the selected page's tab is marked selected and
 * red, the other white. Showing the second page also zeros the shared feed count and hides its
 * badge.
 */
package com.lannera.app.home.ui.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.lannera.app.App;
import com.lannera.model.MessageInfo;

class FeedPageChangeListener implements ViewPager.OnPageChangeListener {
	final FeedsListFragment fragment;
	FeedPageChangeListener(FeedsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) { }

	@Override
	public void onPageScrolled(int state, float per, int pix) { }

	@Override
	public void onPageSelected(int state) {
		if(state == 0) {
			fragment.feedTab.setSelected(true);
			fragment.feedTab.setTextColor(Color.RED);
			fragment.myTab.setSelected(false);
			fragment.myTab.setTextColor(Color.WHITE);
		} else {
			fragment.myTab.setSelected(true);
			fragment.myTab.setTextColor(Color.RED);
			fragment.feedTab.setSelected(false);
			fragment.feedTab.setTextColor(Color.WHITE);
			
			MessageInfo messageInfo = App.getAppInstance().getMessageInfo();
			messageInfo.setFeedCount(0);
			fragment.updateFeedCount();
		}
	}
}
