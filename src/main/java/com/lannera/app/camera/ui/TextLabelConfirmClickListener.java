/*
 * Returns the typed label text as a new TagItem with id 0 under the "tag" extra with RESULT_OK,
 * then closes the text label screen.
 */
package com.lannera.app.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannera.api.vo.TagItem;

class TextLabelConfirmClickListener implements View.OnClickListener {

	final TextLabelActivity activity;

	TextLabelConfirmClickListener(final TextLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("tag", new TagItem(0, activity.labelEdit.getText().toString()));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
