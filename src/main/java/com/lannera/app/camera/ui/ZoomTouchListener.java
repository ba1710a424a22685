/*
 * Touch listener that stores the last touch-down position and tracks a two-finger pinch to drive
 * the camera zoom. It returns false so the view's own handling, such as click events, still runs.
 */
package com.lannera.app.camera.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 记录点击位置, 双指缩放
 */
class ZoomTouchListener implements View.OnTouchListener {
	final ActivityCamera activity;

	ZoomTouchListener(ActivityCamera activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		// Masking with 0xFF removes the pointer index and leaves the action: 0 down, 1 up, 2 move,
		// 5 pointer down, 6 pointer up.
		switch (0xFF & event.getAction()) {
		case 0:
			this.activity.touchX = event.getX();
			this.activity.touchY = event.getY();
			this.activity.touchMode = 1;
			break;
		case 1:
		case 6:
			this.activity.touchMode = 1;
			break;
		case 2:
			if ((this.activity.touchMode != 1)
					&& (this.activity.touchMode == 2)) {
				float f1 = this.activity.getFingerSpacing(event);
				if (f1 > 10.0F) {
					// Zoom is the relative change in finger spacing, multiplied by ten when the
					// fingers move closer. With a baseline of 100, a spacing of 150 gives 0.5,
					// which truncates to 0, and a spacing of 80 gives -0.2 times 10, or -2.
					float f2 = (f1 - this.activity.startDistance)
							/ this.activity.startDistance;
					if (f2 < 0.0F)
						f2 *= 10.0F;
					this.activity.setZoom((int) f2);
				}
			}
			break;
		case 5:
			// A second finger records the baseline spacing, and pinch mode 2 starts only when the
			// fingers are more than 10 px apart.
			this.activity.startDistance = this.activity
					.getFingerSpacing(event);
			if (this.activity.getFingerSpacing(event) > 10.0F)
				this.activity.touchMode = 2;
			break;
		default:
			break;
		}
		return false;
	}
}
