/*
 * Routes TabHost tab changes into HomeTabActivity.showTab, skipping them once the activity is
 * finishing.
 */
package com.lannera.app.home.ui;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final HomeTabActivity activity;

    TabChangeListener(HomeTabActivity homeTabActivity) {
        activity = homeTabActivity;
    }

    public void onTabChanged(String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            activity.showTab(tag);
        }
    }
}
