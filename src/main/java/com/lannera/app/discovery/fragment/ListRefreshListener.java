/*
 * Routes the list's pull gestures to its fragment's host: pulling down from the top asks for a
 * refresh, pulling up at the bottom asks for the next page.
 */
package com.lannera.app.discovery.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class ListRefreshListener implements OnRefreshListener2<ListView> {
    final FeedListFragment fragment;

    ListRefreshListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.host.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.host.load();
    }
}
