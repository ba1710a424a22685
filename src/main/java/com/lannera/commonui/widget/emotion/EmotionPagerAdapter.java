/*
 * Splits the full emotion list into pages of 27 and gives the selector's ViewPager one
 * seven-column GridView per page. The constructor builds all grids up front and stores them in the
 * selector's gridViews list, which the other methods read by position. instantiateItem only
 * attaches a stored grid and destroyItem only detaches it, so each page keeps its view while off
 * screen.
 */
package com.lannera.commonui.widget.emotion;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.lannera.common.DeviceInfo;
import com.lannera.app.R;

class EmotionPagerAdapter extends PagerAdapter {

  final EmotionSelector selector;

  public EmotionPagerAdapter(EmotionSelector selector) {
    this.selector = selector;
    // Clearing first keeps grids from an earlier adapter out of the shared list.
    selector.gridViews.clear();

    // 每页 27 个表情，7 列
    int totalCount = selector.emotionUtil.getEmotionCount();
    // Rounds the page count up. For example, 60 emotions give 3 pages covering 0 to 27, 27 to 54
    // and 54 to 60, and no emotions give no pages.
    int pageCount = totalCount % 27 == 0 ? (totalCount / 27) : ((totalCount / 27) + 1);
    for (int i = 0; i < pageCount; i++) {
      int startIndex = i * 27;
      int endIndex = (i + 1) * 27;
      if (endIndex > totalCount) {
        endIndex = totalCount;
      }

      GridView gridView = new GridView(selector.getContext());
      gridView.setGravity(Gravity.CENTER);
      gridView.setNumColumns(7);
      gridView.setVerticalSpacing(DeviceInfo.dip2px(selector.getContext(), 5));
      gridView.setHorizontalSpacing(DeviceInfo.dip2px(selector.getContext(), 5));
      gridView.setPadding(DeviceInfo.dip2px(selector.getContext(), 3), DeviceInfo.dip2px(selector.getContext(), 3),
              DeviceInfo.dip2px(selector.getContext(), 3), DeviceInfo.dip2px(selector.getContext(), 3));
      gridView.setSelector(R.color.transparent);
      gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
      gridView.setAdapter(new EmotionGridAdapter(selector, i, startIndex, endIndex));
      gridView.setOnItemClickListener(selector.itemClickListener);
      selector.gridViews.add(gridView);
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(selector.gridViews.get(position));
  }

  @Override
  public int getCount() {
    return selector.gridViews.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = selector.gridViews.get(position);
    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the grid itself, so the key object and the view are matched by
    // identity.
    return view == object;
  }
}
