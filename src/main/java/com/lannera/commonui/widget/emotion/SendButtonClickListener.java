/*
 * Passes a send button tap and the input box's text to the external send listener, if one is set.
 */
package com.lannera.commonui.widget.emotion;

import android.view.View;

class SendButtonClickListener implements View.OnClickListener {
  final EmotionSelector selector;

  SendButtonClickListener(EmotionSelector selector) {
    this.selector = selector;
  }

  @Override
  public void onClick(View v) {
    if (selector.sendListener != null) {
      // The box's Editable itself is passed, not a String copy.
      selector.sendListener.onClick(v, selector.inputBox.getEditableText());
    }
  }
}
