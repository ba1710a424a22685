/*
 * Returns the name of the tapped place result as the "poi" extra with RESULT_OK and closes the
 * place label screen.
 */
package com.lannera.app.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class PlaceItemClickListener implements AdapterView.OnItemClickListener {

	final PlaceLabelActivity activity;

	PlaceItemClickListener(final PlaceLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Intent intent = new Intent();
		// the list has a header row, so positions are shifted by one
		intent.putExtra("poi", activity.poiResults.get(position - 1).getName());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
