/*
 * Confirm button of the delete dialog from PhotoProcessListener: it removes the label from the
 * overlay and container, then from labelViews.
 */
package com.lannera.app.camera.ui;

import android.content.DialogInterface;

import com.lannera.app.camera.overlay.OverlayHelper;
import com.lannera.commonui.widget.LabelView;

class LabelDeleteListener implements DialogInterface.OnClickListener {
	final PhotoProcessListener outer;
	private final LabelView label;

	LabelDeleteListener(PhotoProcessListener outer, LabelView label) {
		this.outer = outer;
		this.label = label;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OverlayHelper.removeLabelEditable(outer.activity.imageOverlay, outer.activity.labelContainer, label);
		// Dropping it here keeps AddLabelClickListener's empty check in step with the labels
		// shown.
		outer.activity.labelViews.remove(label);
	}
}
