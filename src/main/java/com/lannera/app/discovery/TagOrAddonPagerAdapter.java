/*
 * Provides the two views of the tag or addon feed to the pager, a list at position 0 and a grid
 * for any other position, and registers each created fragment in activity.fragments under its
 * position so the feed task can notify both.
 */
package com.lannera.app.discovery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.lannera.app.discovery.fragment.BaseTagFeedFragment;
import com.lannera.app.discovery.fragment.FeedGridFragment;
import com.lannera.app.discovery.fragment.FeedListFragment;

class TagOrAddonPagerAdapter extends FragmentStatePagerAdapter {
    final TagOrAddonDetailsActivity activity;

    public TagOrAddonPagerAdapter(TagOrAddonDetailsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        BaseTagFeedFragment fragment = null;
        if (position == 0) {
            fragment = new FeedListFragment(activity);
        } else {
            fragment = new FeedGridFragment(activity);
        }
        // Each new fragment is initialised with the activity before it is registered.
        fragment.init(activity, activity);
        if (activity.fragments == null) {
            activity.fragments = new SparseArray<BaseTagFeedFragment>();
        }
        // put replaces an earlier fragment at the same position; entries are never removed here.
        activity.fragments.put(position, fragment);
        return fragment;
    }
}
