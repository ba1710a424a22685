/*
 * Pager adapter that builds one FeedDetailFragment for each entry of the activity's feeds list.
 * The page count reads the live list size, so changes to feeds show once notifyDataSetChanged is
 * called.
 */
package com.lannera.app.feed.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.lannera.api.vo.FeedItemDetail;

class FeedPagerAdapter extends FragmentStatePagerAdapter{

	final FeedListActivity activity;

	public FeedPagerAdapter(FeedListActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.feeds.size();
	}

	@Override
	public Fragment getItem(int position) {


		// A fresh fragment is built on each call, because FragmentStatePagerAdapter calls this
		// when a page must be created. The item is handed over in the arguments bundle under the
		// key PARAM_FEED.
		FeedItemDetail item = activity.feeds.get(position);

		FeedDetailFragment fragment = new FeedDetailFragment();

		Bundle args = new Bundle();
		args.putSerializable("PARAM_FEED",item);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE: pages are always recreated on data change
		return -2;
	}
}
