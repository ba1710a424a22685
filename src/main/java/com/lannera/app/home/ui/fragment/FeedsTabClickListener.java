/*
 * Click handler shared by the two feed tabs: the clicked view's id picks the tab, true for the
 * feed tab and false for the me tab, and any other id is ignored.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.app.R;

/**
 * 标签点击
 * 
 */
class FeedsTabClickListener implements View.OnClickListener {

    final FeedsListFragment fragment;

    FeedsTabClickListener(FeedsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fra_feed_tab_feed) { // 自己的动态
            fragment.selectTab(true);
        } else if (id == R.id.fra_feed_tab_me) {
            fragment.selectTab(false);
        }
    }
}
