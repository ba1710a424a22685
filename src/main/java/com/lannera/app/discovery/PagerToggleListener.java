package com.lannera.app.discovery;

import android.view.View;

/**
 * Flips the pager between its two pages with a smooth scroll, picking the target from whichever
 * tab is selected; PagerPageChangeListener then updates the tabs.
 */
class PagerToggleListener implements View.OnClickListener {
    final TagOrAddonDetailsActivity owner;

    PagerToggleListener(TagOrAddonDetailsActivity fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.leftTab.isSelected()) {
            owner.pager.setCurrentItem(1, true);
        } else {
            owner.pager.setCurrentItem(0, true);
        }
    }
}
