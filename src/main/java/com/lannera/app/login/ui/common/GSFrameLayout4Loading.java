package com.lannera.app.login.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A FrameLayout that can lay a loading indicator over its content. The indicator swallows touches
 * while it shows; a tap on it goes to clickListener when one is set.
 */
public class GSFrameLayout4Loading extends FrameLayout {

	/**
	 * Receives taps on the loading view. Set it before showLoadingView for it to take effect.
	 */
	public View.OnClickListener clickListener;

	private FrameLayout loadingView;

	public GSFrameLayout4Loading(Context context) {
		this(context, null);
	}

	public GSFrameLayout4Loading(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadingView = new FrameLayout(context);
		loadingView.setClickable(true);
		loadingView.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Adds the indicator on top of the children the first time, then shows it.
	 */
	public void showLoadingView() {
		if (loadingView.getParent() == null) {
			addView(loadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
		}
		if (clickListener != null) {
			loadingView.setOnClickListener(new LoadingLayoutClickListener(this));
		}
		loadingView.bringToFront();
		loadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoadingView() {
		loadingView.setVisibility(View.GONE);
	}
}
