/*
 * A tap on a hot label cell adds a label for that TagItem to the photo; position indexes the same
 * list that TagListRunnable gave the adapter.
 */
package com.lannera.app.camera.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.TagItem;

import java.util.List;

class TagItemClickListener implements AdapterView.OnItemClickListener {
	final TagListRunnable runnable;
	private final List tags;

	TagItemClickListener(TagListRunnable runnable, List tags) {
		this.runnable = runnable;
		this.tags = tags;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		runnable.callback.activity.addTagLabel((TagItem) tags.get(position));
	}
}
