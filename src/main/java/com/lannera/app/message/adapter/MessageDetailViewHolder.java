package com.lannera.app.message.adapter;

import android.widget.TextView;

/**
 * Caches a detail row's content and time views; stored as that row's tag.
 */
class MessageDetailViewHolder {
	TextView content;
	TextView time;
	final MessageDetailAdapter adapter;

	MessageDetailViewHolder(MessageDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
