/*
 * Switches to the first tab: it shows both lists, hides the label widgets and rebuilds the package
 * list.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
	final PhotoProcessActivity activity;

	EditModeClickListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// selectTextTab gates the change; when it returns false, the views stay as they are.
		if (activity.selectTextTab(activity.tabTextFirst)) {
			activity.packageList.setVisibility(View.VISIBLE);
			activity.addonList.setVisibility(View.VISIBLE);
			activity.labelSelector.hide();
			activity.draftLabel.setVisibility(View.GONE);
			activity.hotLabelPanel.setVisibility(View.GONE);
			activity.initPackageList();
		}
	}
}
