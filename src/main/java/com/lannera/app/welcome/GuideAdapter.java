/*
 * Feeds the guide's page views to the ViewPager. It adds each view when the pager asks for it and
 * removes it when the pager releases it. The view itself serves as the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.lannera.app.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lannera.app.R;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
	final GuideActivity activity;
	private List<View> views;

	public GuideAdapter(GuideActivity activity, List views) {
		super();
		this.activity = activity;
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return (views != null) ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		// On the last page, the start button is looked up through the pager, which by now contains
		// that page. The button gets a listener that closes the guide.
		if (position == views.size() - 1)
			((Button) container.findViewById(R.id.start)).setOnClickListener(new GuideFinishListener(this));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
