package com.lannera.commonui.widget.emotion;

import android.text.Editable;

/**
 * 输入框文字改变监听器
 */
public interface OnEmotionTextChangeListener {

	public void beforeTextChanged(CharSequence s, int start, int count, int after);

	public void onTextChanged(CharSequence s, int start, int before, int count);

	/**
	 * Called after the send button state has been updated for the new length.
	 */
	public void afterTextChanged(Editable s);

}
