/*
 * Callback that receives each focus change of the selector's input box.
 */
package com.lannera.commonui.widget.emotion;

import android.view.View;

/**
 * 表情控件对焦情况改变监听器
 */
public interface OnInputBoxFocusChangeListener {

	public void onFocusChange(View v, boolean hasFocus);

}
