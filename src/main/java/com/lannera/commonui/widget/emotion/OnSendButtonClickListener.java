/*
 * Callback given the tapped view and the input box's current text.
 */
package com.lannera.commonui.widget.emotion;

import android.view.View;

/**
 * 发送按钮点击监听器
 */
public interface OnSendButtonClickListener {

	public void onClick(View v, CharSequence text);

}
