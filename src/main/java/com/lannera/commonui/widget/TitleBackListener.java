package com.lannera.commonui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The title bar's default left button: closes the hosting Activity. Other contexts are left as
 * they are.
 */
class TitleBackListener implements View.OnClickListener {

	final Context context;

	TitleBackListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
