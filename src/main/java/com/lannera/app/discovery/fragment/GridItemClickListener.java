/*
 * Opens the feed viewer at the tapped cell; the grid adds no header offset, so the position
 * indexes the host's feeds directly, copied into the ArrayList that showFeeds takes.
 */
package com.lannera.app.discovery.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lannera.app.feed.FeedNavigator;

import java.util.ArrayList;

class GridItemClickListener implements OnItemClickListener {
    final FeedGridFragment fragment;

    GridItemClickListener(FeedGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FeedNavigator.getInst().showFeeds(fragment.context, new ArrayList<>(fragment.host.getFeeds()), position);
    }
}
