/*
 * Base for home-tab fragments that holds the cached root view. updateOnReceive reports false until
 * that view exists, and subclasses return early in that case.
 */
package com.lannera.app.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannera.common.basic.BaseFragment;

public class MainFragment extends BaseFragment {
	public boolean updateOnReceive(Context context, Intent intent) {
		return rootView != null;
	}
	
	protected View rootView;
}
