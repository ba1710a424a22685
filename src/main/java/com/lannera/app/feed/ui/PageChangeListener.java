package com.lannera.app.feed.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps FeedListActivity's title in step with the selected page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener{
    final FeedListActivity activity;

    PageChangeListener(FeedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override    public void onPageSelected(int position) {
        // The title bar's share button shares the feed at index, so it follows the page.
        activity.index = position;
        // The position is 1-based, in the same format that FeedListActivity uses.
        activity.titleBar.setTitleTxt(String.format("照片详情（%s/%s）",position+1,activity.feeds.size()));
    }

    @Override    public void onPageScrollStateChanged(int i) {
    }
}
