/*
 * Fills the hot label grid on the handler's thread with a TagAdapter and a click listener that
 * share one list. It also sets dirty, so later label-mode clicks skip reloading.
 */
package com.lannera.app.camera.ui;

import com.lannera.app.camera.ui.adapter.TagAdapter;

import java.util.List;

class TagListRunnable implements java.lang.Runnable {
	final TagLoadCallback callback;
	private final List tags;

	TagListRunnable(TagLoadCallback callback, List tags) {
		this.callback = callback;
		this.tags = tags;
	}

	@Override
	public void run() {
		callback.activity.dirty = true;
		callback.activity.hotLabelGrid.setAdapter(new TagAdapter(callback.activity, tags));
		callback.activity.hotLabelGrid.setOnItemClickListener(new TagItemClickListener(this, tags));
	}
}
