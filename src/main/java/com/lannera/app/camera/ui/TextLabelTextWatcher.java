/*
 * Limits the label box to 12 characters with a "count/12" counter and toggles the clear button.
 * Every text change restarts the tag search, or shows the screen's default labels again when the
 * box is empty.
 */
package com.lannera.app.camera.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannera.api.vo.TagItem;
import com.lannera.common.util.StringUtils;

import java.util.ArrayList;
import android.widget.Toast;

class TextLabelTextWatcher implements TextWatcher {

	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;

	final TextLabelActivity activity;

	TextLabelTextWatcher(final TextLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		selectionStart = activity.labelEdit.getSelectionStart();
		selectionEnd = activity.labelEdit.getSelectionEnd();
		// previousText is the sequence from beforeTextChanged; past 12 characters, the text from
		// one before the cursor to the selection end is removed and the cursor is restored.
		if (previousText.length() > 12) {
			activity.toast("你输入的字数已经超过了限制！", Toast.LENGTH_LONG);
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			activity.labelEdit.setText(s);
			activity.labelEdit.setSelection(tempSelection);

		}
		if (StringUtils.isEmpty(previousText.toString())) {
			activity.clearButton.setClickable(false);
		} else {
			activity.clearButton.setClickable(true);
		}

	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		previousText = s;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		activity.countText.setText(s.length() + "/" + 12);
		// cancel(false) lets a running request finish, but AsyncTask then skips its onPostExecute,
		// so its stale results are not appended.
		if (activity.pageLoader != null && !activity.pageLoader.isCancelled()) {
			activity.pageLoader.cancel(false);
		}
		activity.page = 0;
		if (s.length() > 0) {
			// A fresh list and an offset of 0 mean that results for the new keyword replace the
			// old ones instead of extending them.
			activity.hotLabels = new ArrayList<TagItem>();
			activity.keyword = s.toString();
			activity.pageLoader = new SearchTagsTask(activity);
			activity.pageLoader.execute(new String[] { activity.keyword, activity.page + "", "20" });
		} else {
			activity.hotLabels = activity.displayLabels;
			activity.labelAdapter.setupLabels(activity.hotLabels);
			activity.labelAdapter.notifyDataSetChanged();
		}
	}
}
