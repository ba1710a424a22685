/*
 * Tapping the input box closes the emotion panel if it is open and resets the emotion button
 * image.
 */
package com.lannera.commonui.widget.emotion;

import android.view.View;

import com.lannera.app.R;

class InputBoxClickListener implements View.OnClickListener {

  final EmotionSelector selector;

  InputBoxClickListener(EmotionSelector selector) {
    this.selector = selector;
  }

  @Override
  public void onClick(View v) {
    if (selector.emotionPanel.getVisibility() == View.VISIBLE) {
      selector.emotionPanel.setVisibility(View.GONE);
    }
    // The image is reset even when the panel was already closed.
    selector.emotionButton.setImageResource(R.drawable.comui_emotion_selector_icon_show);
  }
}
