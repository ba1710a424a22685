/*
 * Closes the guide activity when the start button on the last page is clicked, reaching the
 * activity through the adapter.
 */
package com.lannera.app.welcome;

import android.view.View;

class GuideFinishListener implements View.OnClickListener {
	final GuideAdapter adapter;
	GuideFinishListener(GuideAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.finish();
	}
	
}
