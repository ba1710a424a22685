package com.lannera.app.baby.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

/**
 * Edits one line of text. Opened by BabyNavigator.openTextEdit with the current value in
 * "PARAM_EDIT_TEXT" and, when the length is limited, "PARAM_MAX_SIZE". The title bar's right
 * button returns the text under "PARAM_EDIT_TEXT" (see EditTextConfirmListener).
 */
public class EditTextActivity extends BaseActivity {

	EditText inputEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_text);

		inputEdit = (EditText) findViewById(R.id.input_edit);
		// Without PARAM_MAX_SIZE the length is not limited.
		int maxSize = getIntent().getIntExtra("PARAM_MAX_SIZE", 0);
		if (maxSize > 0) {
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxSize) });
		}
		String text = getIntent().getStringExtra("PARAM_EDIT_TEXT");
		if (text != null) {
			inputEdit.setText(text);
			inputEdit.setSelection(inputEdit.getText().length());
		}

		titleBar.setRightBtnOnclickListener(new EditTextConfirmListener(this));
	}
}
