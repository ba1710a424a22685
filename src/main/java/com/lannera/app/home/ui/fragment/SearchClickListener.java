/*
 * Click handler that opens the search screen through the discovery navigator, using the
 * NewDiscoveryFragment's host activity as the context.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.app.discovery.DiscoveryNavigator;

/**
 * 搜索点击
 */
class SearchClickListener implements View.OnClickListener {

    final NewDiscoveryFragment fragment;
    SearchClickListener(NewDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DiscoveryNavigator.getInst().gotoSearch(fragment.getActivity());
    }
}
