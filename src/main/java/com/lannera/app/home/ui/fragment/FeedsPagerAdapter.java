/*
 * Serves a fixed list of prebuilt FeedListView pages to the pager. Each page's key object is the
 * page view itself, added on instantiate and removed on destroy, so isViewFromObject compares by
 * identity.
 */
package com.lannera.app.home.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lannera.app.home.ui.view.FeedListView;

import java.util.List;

public class FeedsPagerAdapter extends PagerAdapter {
	final FeedsListFragment fragment;
	public List<FeedListView> pages;
	/**
	 * Keeps the caller's list reference, so pages is the same list as FeedsListFragment's
	 * feedViews.
	 */
	public FeedsPagerAdapter (FeedsListFragment fragment, List list) {
		this.fragment = fragment;
		pages = list;
	}
	
	@Override  
    public void destroyItem(View collection, int position, Object view) {  
        ((ViewPager)collection).removeView(pages.get(position));  
	}

	@Override
	public void finishUpdate(View collection) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override  
    public Object instantiateItem(View collection, int position) {  
        ((ViewPager)collection).addView(pages.get(position), 0);  
        return pages.get(position);  
    }
}
