/*
 * Toggles edit mode on the photo screen: the title button text and the header visibility follow
 * the editing flag, and leaving edit mode clears the selection.
 */
package com.lannera.app.baby.ui;

import android.view.View;

class EditToggleListener implements View.OnClickListener {

	final PhotoDetailActivity activity;
	
	EditToggleListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Without an adapter nothing changes, not even the flag.
		if (activity.photoAdapter != null) {
			activity.editing = !activity.editing;
			if (activity.editing) {
				activity.titleBar.setRightTxtBtn("完成");
				activity.headerView.setVisibility(View.VISIBLE);
			} else {
				activity.titleBar.setRightTxtBtn("编辑");
				activity.headerView.setVisibility(View.GONE);
				activity.feedSelected.clear();
			}
			activity.photoAdapter.notifyDataSetChanged();
		}
	}
}
