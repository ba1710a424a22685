/*
 * Shows a paged introduction with a row of dot indicators. onCreate sets the layout, calls
 * setFirst(true) on the app info and builds the pages. The adapter then serves those pages and
 * wires the start button on the last one. Each page change recolours the dots so that only the
 * selected index is checked.
 */
package com.lannera.app.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.common.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements
		ViewPager.OnPageChangeListener {
	private ViewPager pager;
	private GuideAdapter adapter;
	private List<View> pages;
	private LayoutInflater inflater;
	private LinearLayout indicatorContainer;
	private ImageView[] indicators;

	private void initViews() {
		pages = new ArrayList();
		// Pages are added in the order guide_1, guide_3, guide_2, guide_4. List position, not the
		// layout name, decides what each swipe shows and which page holds the start button.
		pages.add(inflater.inflate(R.layout.guide_1, null));
		pages.add(inflater.inflate(R.layout.guide_3, null));
		pages.add(inflater.inflate(R.layout.guide_2, null));
		pages.add(inflater.inflate(R.layout.guide_4, null));

		adapter = new GuideAdapter(this, pages);

		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(this);
		pager.setAdapter(adapter);

		// indicators:
		indicatorContainer = (LinearLayout) findViewById(R.id.indicators);
		// There is one dot per page, so the dots array and the adapter's list share indexes.
		indicators = new ImageView[pages.size()];

		// Each dot is 10dp square with a 5dp margin on each side, taking 20dp of width. All dots
		// share this same params object.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo.dip2px(App.getApp(), 10.0F),
				DeviceInfo.dip2px(App.getApp(), 10.0F));
		params.leftMargin = DeviceInfo.dip2px(App.getApp(), 5.0F);
		params.rightMargin = DeviceInfo.dip2px(App.getApp(), 5.0F);

		for (int i = 0; i < pages.size(); i++) {
			indicators[i] = new ImageView(this);
			indicators[i].setLayoutParams(params);
			indicators[i].setBackgroundResource(R.drawable.dot_normal);
			// The pager starts at position 0, so the first dot is checked here to match the
			// initial page.
			if (i == 0)
				indicators[i].setBackgroundResource(R.drawable.dot_checked);
			indicatorContainer.addView(indicators[i]);
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		// The inflater must be set before initViews, which uses it for every page.
		this.inflater = LayoutInflater.from(this);
		App.getApp().getAppInfo().setFirst(true);

		initViews();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// For example, moving to position 2 of 4 sets dots 0, 1 and 3 to normal and dot 2 to
		// checked.
		for (int i = 0; i < indicators.length; i++) {
			if (position != i) {
				indicators[i].setBackgroundResource(R.drawable.dot_normal);
			} else {
				indicators[position].setBackgroundResource(R.drawable.dot_checked);
			}
		}
	}

}
