/*
 * Opens the feed viewer at the tapped row, copying the host's feeds into the ArrayList that
 * showFeeds takes.
 */
package com.lannera.app.discovery.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lannera.app.feed.FeedNavigator;

import java.util.ArrayList;

class ListItemClickListener implements OnItemClickListener {
    final FeedListFragment fragment;

    ListItemClickListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's positions count its header views, so they are subtracted first: with one
        // header, tapping position 3 opens feed index 2.
        int headerCount = ((ListView) fragment.listView.getRefreshableView()).getHeaderViewsCount();
        FeedNavigator.getInst().showFeeds(fragment.context, new ArrayList<>(fragment.host.getFeeds()), position - headerCount);
    }
}
