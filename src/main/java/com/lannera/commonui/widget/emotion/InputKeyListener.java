/*
 * Watches keys pressed in the input box without acting on them. Returning false leaves every key,
 * including Enter and Delete, to the EditText's normal handling.
 */
package com.lannera.commonui.widget.emotion;

import android.view.KeyEvent;
import android.view.View;

class InputKeyListener implements View.OnKeyListener {
  final EmotionSelector selector;

  InputKeyListener(EmotionSelector selector) {
    this.selector = selector;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_ENTER) {
      // 不做处理
    } else if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
      // 不做处理
    }
    return false;
  }
}
