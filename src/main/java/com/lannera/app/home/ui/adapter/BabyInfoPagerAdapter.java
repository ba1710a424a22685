/*
 * Pages BabyBasicInfoView objects in a ViewPager, where each page object is the view itself.
 * setViewList keeps the previous list in oldViews, so destroyItem removes whatever view sits at a
 * position in either list. notifyDataSetChanged arms a counter so that live pages are reported as
 * POSITION_NONE and rebuilt from the new list. No state is saved or restored.
 */
package com.lannera.app.home.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lannera.app.home.ui.view.BabyBasicInfoView;

import java.util.List;

public class BabyInfoPagerAdapter extends PagerAdapter {

	public List<BabyBasicInfoView> views;
	public List<BabyBasicInfoView> oldViews;
	private int pendingNotify = 0;

	public BabyInfoPagerAdapter(List<BabyBasicInfoView> views) {

		this.views = views;
		// Both fields start as the same list, so destroyItem's two removals target one view until
		// setViewList is called.
		this.oldViews = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (oldViews.size() > position) {
			((ViewPager) container).removeView(oldViews.get(position));

		}

		if (views.size() > position) {
			((ViewPager) container).removeView(views.get(position));

		}
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {

		return views.size();

	}

	@Override
	public int getItemPosition(Object object) {
		// forces every page to be recreated after a data change
		if (pendingNotify > 0) {
			// Example: with 3 pages, notifyDataSetChanged sets the counter to 3. The ViewPager's
			// three getItemPosition calls each return POSITION_NONE and decrement it, after which
			// the default answer applies.
			pendingNotify--;
			return POSITION_NONE;
		} else {

			return super.getItemPosition(object);
		}
	}

	@Override
	public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(views.get(position), 0);

		// The view added at index 0 is also returned as the page key, which isViewFromObject
		// matches by identity.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		pendingNotify = getCount();
		super.notifyDataSetChanged();

	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	public void setViewList(List<BabyBasicInfoView> views) {
		// The old list is kept only so destroyItem can still remove views that were built from it.
		this.oldViews = this.views;
		this.views = views;
	}

}
