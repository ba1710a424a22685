/*
 * Scrolls the city list when a letter on the index bar is touched, using the position the adapter
 * reports for that letter.
 */
package com.lannera.app.baby.ui;

import android.view.MotionEvent;

import com.lannera.commonui.widget.OnTouchLetterChangeListener;

class CityLetterTouchListener implements OnTouchLetterChangeListener {
	final CityActivity activity;

	CityLetterTouchListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchLetterChange(MotionEvent event, String s) {
		int p = activity.cityAdapter.setSelectAlpha(s);
		// A negative position leaves the list where it is; zero or more scrolls to that row.
		if (p >= 0) {
			activity.listView.setSelection(p);
		}
	}
}
