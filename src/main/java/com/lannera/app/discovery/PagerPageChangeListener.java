/*
 * Keeps the two tab icons in step with the pager: page 0 selects leftTab, and any other page
 * selects rightTab. The scroll callbacks are left empty because only the settled page matters.
 */
package com.lannera.app.discovery;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final TagOrAddonDetailsActivity owner;

    PagerPageChangeListener(TagOrAddonDetailsActivity fragment) {
        owner = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            owner.leftTab.setSelected(true);
            owner.rightTab.setSelected(false);
        } else {
            owner.leftTab.setSelected(false);
            owner.rightTab.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
