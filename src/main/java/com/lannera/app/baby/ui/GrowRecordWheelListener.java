/*
 * Wheel-change listener for the growth record screen; it keeps the activity, but onChanged takes
 * no action for any value.
 */
package com.lannera.app.baby.ui;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class GrowRecordWheelListener implements OnWheelChangedListener{
	
	final GrowRecordActivity activity;
	
	GrowRecordWheelListener(GrowRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheelview, int oldValue, int newValue) {
	}
}
