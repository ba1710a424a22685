/*
 * Callback for the hot label load. Success posts the list to the activity's handler for
 * TagListRunnable; failure does nothing, which leaves dirty false so a later click retries.
 */
package com.lannera.app.camera.ui;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.vo.TagItem;

import java.util.List;

class TagLoadCallback implements ResultCallback<List<TagItem>, List<TagItem>> {
	final PhotoProcessActivity activity;

	TagLoadCallback(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(List<TagItem> result) {
	}

	@Override
	public void onSuccess(List<TagItem> result) {
		activity.handler.post(new TagListRunnable(this, result));
	}
}
