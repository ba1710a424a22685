/*
 * Tells the list fragment's listHost to hide while a finger drags the list and to show again once
 * scrolling stops. A fling matches neither case and sends nothing, and a fragment built without a
 * listHost skips both calls.
 */
package com.lannera.app.discovery.fragment;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final FeedListFragment fragment;

    ListScrollListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
            if (fragment.listHost != null) {
                fragment.listHost.startAnim(false);
            }
        } else if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            if (fragment.listHost != null) {
                fragment.listHost.startAnim(true);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
