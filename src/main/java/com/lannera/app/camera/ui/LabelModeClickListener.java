/*
 * Switches to the label tab, hiding the lists and showing the label selector and hot label panel.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class LabelModeClickListener implements View.OnClickListener {
	final PhotoProcessActivity activity;

	LabelModeClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This runs before the tab check. dirty is set only by TagListRunnable, so a failed load
		// is retried on the next click.
		if (!activity.dirty) {
			activity.loadHotLabels();
		}
		if (activity.selectTextTab(activity.tabTextFourth)) {
			activity.packageList.setVisibility(View.GONE);
			activity.addonList.setVisibility(View.GONE);
			activity.labelSelector.showToTop();
			activity.hotLabelPanel.setVisibility(View.VISIBLE);
		}
	}
}
