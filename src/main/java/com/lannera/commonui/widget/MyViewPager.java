package com.lannera.commonui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that sits inside a scrolling list (the baby header). Once it takes a touch it asks
 * its parents not to intercept, so horizontal swipes page instead of scrolling or refreshing the
 * list.
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = super.onInterceptTouchEvent(ev);
		if (intercept && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return intercept;
	}
}
