/*
 * Supplies the two search tabs to the pager and keeps SearchActivity.tabFragments in step with the
 * fragments the pager holds: each created fragment is registered under its position and removed
 * when the pager destroys it.
 */
package com.lannera.app.discovery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

class SearchPagerAdapter extends FragmentStatePagerAdapter {
    final SearchActivity activity;

    public SearchPagerAdapter(SearchActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (activity.tabFragments != null) {
            // Removing the position keeps the map to live tabs; a tab the pager restores later
            // registers itself again in onCreate.
            activity.tabFragments.remove(position);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 becomes the person tab and 1 the tag tab, as read through
        // SearchResultFragment.tabIndex.
        SearchResultFragment fragment = new SearchResultFragment(activity, position);
        if (activity.tabFragments == null) {
            activity.tabFragments = new SparseArray<SearchResultFragment>();
        }
        activity.tabFragments.put(position, fragment);
        return activity.tabFragments.get(position);
    }
}
