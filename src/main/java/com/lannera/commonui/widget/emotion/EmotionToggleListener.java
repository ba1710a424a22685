/*
 * Switches between the emotion panel and the soft keyboard when the emotion button is tapped. The
 * button shows the icon_chat image while the panel is open and icon_show otherwise.
 */
package com.lannera.commonui.widget.emotion;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lannera.app.R;

class EmotionToggleListener implements View.OnClickListener {

  final EmotionSelector selector;

  EmotionToggleListener(EmotionSelector selector) {
    this.selector = selector;
  }

  @Override
  public void onClick(View v) {
    if (selector.emotionPanel.getVisibility() != View.VISIBLE) {
      selector.inputMethodManager.hideSoftInputFromWindow(selector.inputBox.getWindowToken(), 0);
      selector.emotionButton.setImageResource(R.drawable.comui_emotion_selector_icon_chat);
      selector.showEmotionPanel();
    } else {
      selector.inputMethodManager.showSoftInput(selector.inputBox, InputMethodManager.SHOW_FORCED);
      selector.emotionButton.setImageResource(R.drawable.comui_emotion_selector_icon_show);
      selector.hideEmotionPanel();
      // hideEmotionPanel cleared the box's focus, so focus is requested again to leave the box
      // ready for typing.
      selector.inputBox.requestFocus();
    }
  }
}
