/*
 * Keeps the five text views of one list_item_his row so GrowHistoryAdapter looks them up only at
 * inflation.
 */
package com.lannera.app.baby.adapter;

import android.widget.TextView;

class GrowHistoryViewHolder {
	TextView dateView;
	TextView heightView;
	TextView weightView;
	TextView timeView;
	TextView messageView;
	final GrowHistoryAdapter adapter;
	
	GrowHistoryViewHolder(GrowHistoryAdapter adapter){
		this.adapter = adapter;
	}
}
