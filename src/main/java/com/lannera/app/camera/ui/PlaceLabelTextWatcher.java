/*
 * Caps the place search box at 10 characters, shows a "count/10" counter, enables the clear button
 * only when there is text, and reruns the place search on every edit.
 */
package com.lannera.app.camera.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannera.common.util.StringUtils;
import android.widget.Toast;

class PlaceLabelTextWatcher implements TextWatcher {

	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;

	final PlaceLabelActivity activity;

	PlaceLabelTextWatcher(final PlaceLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		selectionStart = activity.searchEdit.getSelectionStart();
		selectionEnd = activity.searchEdit.getSelectionEnd();
		// previousText is the sequence handed to beforeTextChanged. When it is longer than 10, the
		// text from one before the cursor to the selection end is removed, and the cursor is put
		// back at its old start.
		if (previousText.length() > 10) {
			activity.toast("你输入的字数已经超过了限制！", Toast.LENGTH_LONG);
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			activity.searchEdit.setText(s);
			activity.searchEdit.setSelection(tempSelection);

		}
		if (StringUtils.isEmpty(previousText.toString())) {
			activity.clearButton.setClickable(false);
		} else {
			activity.clearButton.setClickable(true);
		}

		// Each edit restarts paging at 20 results and sets the keyword before the search runs.
		activity.pageSize = 20;
		activity.loadCityPois();
		activity.keyword = previousText.toString();
		activity.searchPoi();
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		previousText = s;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		activity.searchHint.setText(s.length() + "/" + 10);
	}

}
