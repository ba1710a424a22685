package com.lannera.app.baby.ui;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Both scroll callbacks are empty, so scrolling a wheel triggers nothing here.
 */
class GrowRecordWheelScrollListener implements OnWheelScrollListener {

	final GrowRecordActivity activity;

	GrowRecordWheelScrollListener(GrowRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
	}
}
