/*
 * Confirm button of the text editor: passes the input through EmojiConverter.convertEmojiToNil and
 * returns it as RESULT_OK under PARAM_EDIT_TEXT.
 */
package com.lannera.app.baby.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannera.app.feed.widget.EmojiConverter;

class EditTextConfirmListener implements View.OnClickListener{

	final EditTextActivity activity;
	
	EditTextConfirmListener(EditTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("PARAM_EDIT_TEXT",
				EmojiConverter.convertEmojiToNil(this.activity.inputEdit
						.getText().toString()));
		// setResult must come before finish so the caller receives the text in onActivityResult.
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}

}
