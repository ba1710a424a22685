/*
 * Click handler bound to one same-city baby entry; it opens the tag detail page for that entry's
 * tag, passing the tag's id, name and type along with the tag detail type.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.api.vo.DiscoverySameCityBabyModel;
import com.lannera.app.discovery.DiscoveryNavigator;

/**
 * 同城宝贝点击
 * 
 */
class SameCityBabyClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;
    /**
     * The entry is fixed at construction, so each clickable entry needs its own listener.
     */
    private final DiscoverySameCityBabyModel model;

    SameCityBabyClickListener(DiscoveryFragment fragment, DiscoverySameCityBabyModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        DiscoveryNavigator.getInst().gotoTagOrAddonDetail(fragment.getActivity(),
                "TYPE_DETAIL_TAG", model.tag.getId(), model.tag.getName(),
                model.tag.getType());
    }
}
