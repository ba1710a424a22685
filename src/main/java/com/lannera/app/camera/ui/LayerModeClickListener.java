/*
 * Switches to the third tab: it hides the package list but keeps the addon list, hides the label
 * widgets and loads local filters.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class LayerModeClickListener implements View.OnClickListener {
	final PhotoProcessActivity activity;

	LayerModeClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectTextTab(activity.tabTextThird)) {
			activity.packageList.setVisibility(View.GONE);
			activity.addonList.setVisibility(View.VISIBLE);
			activity.labelSelector.hide();
			// INVISIBLE keeps the draft label's space in layout, unlike the GONE used by the first
			// two tabs.
			activity.draftLabel.setVisibility(View.INVISIBLE);
			activity.hotLabelPanel.setVisibility(View.GONE);
			activity.loadLocalFilters();
		}
	}
}
