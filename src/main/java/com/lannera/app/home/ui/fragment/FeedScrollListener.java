/*
 * Scroll handler that shows the BabyFragment header near the top of the feed and hides it further
 * down, using the fragment's scrolling flag to block repeated toggles.
 */
package com.lannera.app.home.ui.fragment;

import android.widget.AbsListView;

/**
 * 动态滚动时隐藏/显示头部
 */
class FeedScrollListener implements AbsListView.OnScrollListener {

    final BabyFragment fragment;

    FeedScrollListener(BabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // First visible position 0 or 1 counts as top and 2 or more as scrolled; the scrolling
        // flag is set before each toggle, so no further toggle happens until the flag is cleared
        // again.
        if (firstVisibleItem <= 1 && !fragment.scrolling && !fragment.headerVisible) {
            fragment.scrolling = true;
            fragment.showHeaderView(true);
        } else if (firstVisibleItem >= 2 && !fragment.scrolling && fragment.headerVisible) {
            fragment.scrolling = true;
            fragment.showHeaderView(false);
        }
    }
}
