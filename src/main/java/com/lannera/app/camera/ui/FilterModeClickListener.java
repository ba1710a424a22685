/*
 * Switches to the second tab: it shows both lists, hides the label widgets and loads the secondary
 * packages, but only when selectTextTab accepts the tab.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class FilterModeClickListener implements View.OnClickListener {
	final PhotoProcessActivity activity;

	FilterModeClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectTextTab(activity.tabTextSecond)) {
			activity.packageList.setVisibility(View.VISIBLE);
			activity.addonList.setVisibility(View.VISIBLE);
			activity.labelSelector.hide();
			// The draft label goes GONE here, unlike the INVISIBLE used in the third tab.
			activity.draftLabel.setVisibility(View.GONE);
			activity.hotLabelPanel.setVisibility(View.GONE);
			activity.loadSecondaryPackages();
		}
	}
}
