/*
 * Adds every loaded feed to the selection and redraws the grid so the selection marks show.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class SelectAllListener implements View.OnClickListener {

	final PhotoDetailActivity activity;
	
	SelectAllListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.feedSelected.addAll(activity.feeds);
		activity.photoAdapter.notifyDataSetChanged();
	}
}
