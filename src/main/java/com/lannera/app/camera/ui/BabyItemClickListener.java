/*
 * Handles a tap in the baby list of the photo-submit screen: the tapped entry becomes the current
 * baby, the adapter is told to highlight it and redraw, and the label shows its name.
 */
package com.lannera.app.camera.ui;

import android.view.View;

import com.lannera.api.vo.BabyItem;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

class BabyItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoSubmitActivity activity;

	private final List babies;

	BabyItemClickListener(final PhotoSubmitActivity activity, final List babies) {
		this.activity = activity;
		this.babies = babies;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Positions index the list directly, and its elements must be BabyItem objects or the cast
		// fails.
		activity.currentBaby = (BabyItem) babies.get(position);
		activity.babyAdapter.setCurrentBaby(activity.currentBaby);
		activity.babyAdapter.notifyDataSetChanged();
		activity.currentBabyText.setText("当前宝宝:" + activity.currentBaby.getBabyName());
	}
}
