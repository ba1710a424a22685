package com.lannera.app.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped label as the "tag" result and closes.
 */
class TextLabelItemClickListener implements AdapterView.OnItemClickListener {

	final TextLabelActivity activity;

	TextLabelItemClickListener(final TextLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// the list has a header row, so positions are shifted by one
		int index = position - 1;
		if (index < 0 || index >= activity.hotLabels.size()) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("tag", activity.hotLabels.get(index));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
