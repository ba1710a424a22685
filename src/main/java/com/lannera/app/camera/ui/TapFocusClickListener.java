/*
 * Tap handler that focuses the camera on the last touch point stored by ZoomTouchListener and
 * animates a focus indicator there. The indicator is moved, shown, scaled from 3x to 1x around its
 * center over 800 ms, and hidden by HideFocusRunnable after the same delay.
 */
package com.lannera.app.camera.ui;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

class TapFocusClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	TapFocusClickListener(ActivityCamera activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		try {
			this.activity.focusOnTouch((int) this.activity.touchX,
					(int) this.activity.touchY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				this.activity.focusView.getLayoutParams());
		// The margins are the touch point minus 60 px on each axis; for example, a touch at (300,
		// 500) gives a left margin of 240 and a top margin of 440.
		params.setMargins(-60 + (int) this.activity.touchX, -60
				+ (int) this.activity.touchY, 0, 0);

		this.activity.focusView.setLayoutParams(params);
		this.activity.focusView.setVisibility(View.VISIBLE);
		ScaleAnimation animation = new ScaleAnimation(3.0F, 1.0F,
				3.0F, 1.0F, 1, 0.5F, 1, 0.5F);
		animation.setDuration(800L);
		this.activity.focusView.startAnimation(animation);
		this.activity.focusContainer.postDelayed(
				new HideFocusRunnable(this), 800L);
	}
}
