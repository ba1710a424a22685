/*
 * Fills one page of the emotion grid with square icon cells. Each page covers the global emotion
 * range from start up to end, as given by EmotionPagerAdapter. Cell i shows emotion start + i, the
 * final cell shows the delete image, and any cells in between stay empty.
 */
package com.lannera.commonui.widget.emotion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lannera.app.R;
import com.lannera.common.DeviceInfo;

class EmotionGridAdapter extends BaseAdapter {
  final EmotionSelector selector;
  private int pageIndex;
  private int startIndex;
  private int endIndex;

  public EmotionGridAdapter(EmotionSelector selector, int pageIndex, int start, int end) {
    this.selector = selector;
    this.pageIndex = pageIndex;
    this.startIndex = start;
    this.endIndex = end;
  }

  // 每页固定 28 格：表情加上最后一格删除键
  @Override
  public int getCount() {
    return 28;
  }

  public int getEmotionCount() {
    return endIndex - startIndex;
  }

  /**
   * Maps a cell on this page to an index in EmotionUtil's full list; for example, start 27 and
   * cell 4 give 31.
   */
  public int getGlobalPosition(int i) {
    return startIndex + i;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int i, View view, ViewGroup parent) {
    ImageView imageView;
    // Recycled cells are reused as they are; new ones get a 35 dp square size.
    if (view == null) {
      imageView = new ImageView(selector.getContext());
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      imageView.setLayoutParams(new AbsListView.LayoutParams(DeviceInfo.dip2px(selector.getContext(), 35),
              DeviceInfo.dip2px(selector.getContext(), 35)));
      view = imageView;
    } else {
      imageView = (ImageView) view;
    }
    // On a last page holding 10 emotions, cells 0 to 9 show icons, 10 to 26 are blank and 27 is
    // delete. Blank cells clear their drawable because a recycled view may still hold an icon.
    if (i < getEmotionCount()) {
      imageView.setImageResource(selector.emotionUtil.getEmotionIconIdAt(getGlobalPosition(i)));
    } else if (i == getCount() - 1) {
      imageView.setImageResource(R.drawable.comui_emotion_selector_delete_bg);
    } else {
      imageView.setImageDrawable(null);
    }
    return view;
  }
}
