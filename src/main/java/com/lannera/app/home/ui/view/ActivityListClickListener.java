/*
 * Opens the activity list screen through the shared DiscoveryNavigator when the tag row in a
 * SquareView header is tapped.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

import com.lannera.app.discovery.DiscoveryNavigator;

 class ActivityListClickListener implements View.OnClickListener {
	final SquareView owner;

	ActivityListClickListener(SquareView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DiscoveryNavigator.getInst().gotoActivityList(owner.activity);
	}

}
