/*
 * Checks the selector's maximum text length after each edit and forwards all three TextWatcher
 * callbacks to the external text change listener.
 */
package com.lannera.commonui.widget.emotion;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.lannera.app.App;

class InputTextWatcher implements TextWatcher {
  final EmotionSelector selector;

  InputTextWatcher(EmotionSelector selector) {
    this.selector = selector;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // With maxTextLength 300, 301 characters show the toast and disable sending, while 300 enables
    // it again. The toast repeats on every edit while over the limit, and this overrides any
    // earlier enableSendBtn call.
    if (s != null && s.length() > selector.maxTextLength) {
      App.getAppInstance().getBaseApplicationContext().Toast("输入字符串最大长度为" + selector.maxTextLength, Toast.LENGTH_LONG);
      selector.sendButton.setEnabled(false);
    } else {
      selector.sendButton.setEnabled(true);
    }
    if (selector.textChangeListener != null) {
      selector.textChangeListener.afterTextChanged(s);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (selector.textChangeListener != null) {
      selector.textChangeListener.beforeTextChanged(s, start, count, after);
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (selector.textChangeListener != null) {
      selector.textChangeListener.onTextChanged(s, start, before, count);
    }
  }
}
