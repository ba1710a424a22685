/*
 * Switches the other-user screen to the tapped baby and marks it in the adapter; position indexes
 * the person's baby items directly, so the adapter must list them in the same order.
 */
package com.lannera.app.baby.ui;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class BabyItemClickListener implements AdapterView.OnItemClickListener {

	final OtherUserLoadTask task;
	
	BabyItemClickListener(OtherUserLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		task.activity.baby = task.activity.person.getBabyItems().get(position);
		task.activity.refreshInfo();
		task.activity.imageAdapter.setCurrentBaby(task.activity.baby);
		task.activity.imageAdapter.notifyDataSetChanged();
	}
}
