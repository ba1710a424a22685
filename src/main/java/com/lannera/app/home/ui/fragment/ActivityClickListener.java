/*
 * Click handler that opens the fragment's latest activity through the discovery navigator, passing
 * that activity's id and addon id, or shows a short toast when no activity can be opened.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.lannera.app.App;
import com.lannera.app.discovery.DiscoveryNavigator;

/**
 * 活动点击
 * 
 */
class ActivityClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    ActivityClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Either the discovery model or its latest activity may be null, so both are checked
        // before any of the getters below are called.
        if (null != fragment.discoveryModel
                && null != fragment.discoveryModel.getLatestActivity()) {
            DiscoveryNavigator.getInst().gotoAcitivity(fragment.getActivity(),
                    fragment.discoveryModel.getLatestActivity().getId(),
                    fragment.discoveryModel.getLatestActivity().getAddonId());
        } else {
            App.getApp().getBaseApplicationContext().Toast("当前活动不可用", Toast.LENGTH_SHORT);
        }
    }
}
