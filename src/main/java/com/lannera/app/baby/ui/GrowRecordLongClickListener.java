/*
 * A long press on a growth record row opens the same options dialog as a tap.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.AdapterView;

class GrowRecordLongClickListener implements AdapterView.OnItemLongClickListener{

	final GrowRecordActivity activity;
	
	GrowRecordLongClickListener(GrowRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int pos, long id) {
		this.activity.showOptionDialog(pos);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
