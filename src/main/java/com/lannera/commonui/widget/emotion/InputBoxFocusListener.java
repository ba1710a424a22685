/*
 * Closes the emotion panel when the input box gains focus, unless the selector turned that off
 * through handleFocusChange. Every focus change, gain or loss, is forwarded to the selector's
 * external listener.
 */
package com.lannera.commonui.widget.emotion;

import android.view.View;

import com.lannera.app.R;

class InputBoxFocusListener implements View.OnFocusChangeListener {
  final EmotionSelector selector;

  InputBoxFocusListener(EmotionSelector selector) {
    this.selector = selector;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Losing focus never changes the panel.
    if(selector.handleFocusChange && hasFocus) {
      if (selector.emotionPanel.getVisibility() == View.VISIBLE) {
        selector.emotionPanel.setVisibility(View.GONE);
      }
      selector.emotionButton.setImageResource(R.drawable.comui_emotion_selector_icon_show);
    }

    // 发布焦点变化事件
    if (selector.focusChangeListener != null) {
      selector.focusChangeListener.onFocusChange(v, hasFocus);
    }
  }
}
