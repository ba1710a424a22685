/*
 * Turns a tap on an emotion grid cell into an edit of the selector's input box. Emotion cells
 * insert that emotion's name and icon, the last cell deletes, and empty filler cells do nothing.
 */
package com.lannera.commonui.widget.emotion;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

class EmotionItemClickListener implements AdapterView.OnItemClickListener {
  final EmotionSelector selector;

  EmotionItemClickListener(EmotionSelector selector) {
    this.selector = selector;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Each page has its own adapter, so the tapped grid supplies that page's range.
    EmotionGridAdapter adapter = (EmotionGridAdapter) adapterView.getAdapter();
    if (position < adapter.getEmotionCount()) {
      int globalPosition = adapter.getGlobalPosition(position);
      String emotionTag = selector.emotionUtil.getEmotionNameAt(globalPosition);
      Drawable emotionIcon = selector.emotionUtil.getEmotionIconAt(globalPosition);
      selector.insertEmotion(selector.inputBox, emotionTag, emotionIcon);
    } else if (position == adapter.getCount() - 1) {
      selector.deleteEmotion(selector.inputBox);
    }
  }
}
