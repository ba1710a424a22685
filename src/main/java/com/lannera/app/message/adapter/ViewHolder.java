package com.lannera.app.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the five child views of one message row, stored in its tag so recycled rows skip
 * findViewById.
 */
class ViewHolder {
	ImageView avatar;
	TextView nickName;
	TextView content;
	TextView time;
	ImageView feedThumb;
	final MessageAdapter adapter;

	ViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
