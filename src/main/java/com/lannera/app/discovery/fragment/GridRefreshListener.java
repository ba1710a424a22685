/*
 * Routes the grid's pull gestures to its fragment's host: pulling down from the top asks for a
 * refresh, pulling up at the bottom asks for the next page.
 */
package com.lannera.app.discovery.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class GridRefreshListener implements OnRefreshListener2<GridView>{
    final FeedGridFragment fragment;
    GridRefreshListener(FeedGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.host.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.host.load();
    }

}
