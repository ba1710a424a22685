/*
 * Delete confirmation for one growth record, holding the list position it will delete.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

class GrowRecordDeleteConfirmListener implements DialogInterface.OnClickListener{
	
	final GrowRecordActivity activity;
	private final int position;
	
	GrowRecordDeleteConfirmListener(GrowRecordActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only which 0 starts DeleteGrowRecordTask with the stored position; any other value does
		// nothing.
		if (which == 0) {
			new DeleteGrowRecordTask(activity)
					.execute(position);
		}
	}

}
