/*
 * Opens the latest photo activity shown in the SquareView header, or shows a short toast when no
 * discovery data, or no latest activity, has loaded yet.
 */
package com.lannera.app.home.ui.view;

import android.view.View;
import android.widget.Toast;

import com.lannera.app.App;
import com.lannera.app.discovery.DiscoveryNavigator;

 class SquareActivityClickListener implements View.OnClickListener {
	final SquareView owner;

	SquareActivityClickListener(SquareView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Reads owner.model at click time, so it sees the data from the most recent updateView.
		if (owner.model != null && owner.model.getLatestActivity() != null) {
			DiscoveryNavigator.getInst().gotoAcitivity(owner.activity, owner.model.getLatestActivity().getId(),
					owner.model.getLatestActivity().getAddonId());
		} else {
			App.getAppInstance().getBaseApplicationContext().Toast("当前活动不可用", Toast.LENGTH_SHORT);
		}
	}

}
