/*
 * Opens the tag detail screen for the same-city tag shown in the SquareView header. It uses the
 * tag captured when updateView built this listener, together with the view's context.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

import com.lannera.api.vo.DiscoverySameCityBabyModel;
import com.lannera.app.discovery.DiscoveryNavigator;

 class SameCityClickListener implements View.OnClickListener {
	final SquareView owner;
	private final DiscoverySameCityBabyModel sameCityModel;

	SameCityClickListener(SquareView owner, DiscoverySameCityBabyModel sameCityModel) {
		this.owner = owner;
		this.sameCityModel = sameCityModel;
	}

	@Override
	public void onClick(View v) {
		DiscoveryNavigator.getInst().gotoTagOrAddonDetail(owner.context, "TYPE_DETAIL_TAG",
				sameCityModel.tag.getId(), sameCityModel.tag.getName(), sameCityModel.tag.getType());
	}

}
