/*
 * A tap on a growth record row opens the options dialog for that row's position. A long press does
 * the same through GrowRecordLongClickListener.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.AdapterView;

class GrowRecordItemClickListener implements AdapterView.OnItemClickListener{
	
	final GrowRecordActivity activity;
	
	GrowRecordItemClickListener(GrowRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int pos, long id) {
		this.activity.showOptionDialog(pos);
	}
}
