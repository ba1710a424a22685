/*
 * Click handler that opens the full list of activities through the discovery navigator, using the
 * host fragment's activity as the context.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.app.discovery.DiscoveryNavigator;

/**
 * 全部活动点击
 */
class ActivityListClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;
    
    ActivityListClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        DiscoveryNavigator.getInst().gotoActivityList(fragment.getActivity());
    }
}
