/*
 * Confirm button of the add-label prompt: it puts the photo screen into label mode, first
 * requesting hot labels if none have been shown yet.
 */
package com.lannera.app.camera.ui;

import android.content.DialogInterface;
import android.view.View;

class AddLabelConfirmListener implements DialogInterface.OnClickListener {
	final AddLabelClickListener outer;

	AddLabelConfirmListener(AddLabelClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!outer.activity.dirty) {
			outer.activity.loadHotLabels();
		}
		// Unlike LabelModeClickListener, the view changes below happen whatever selectTextTab
		// returns.
		outer.activity.selectTextTab(outer.activity.tabTextFourth);
		outer.activity.packageList.setVisibility(View.GONE);
		outer.activity.addonList.setVisibility(View.GONE);
		outer.activity.labelSelector.showToTop();
		outer.activity.hotLabelPanel.setVisibility(View.VISIBLE);
	}
}
