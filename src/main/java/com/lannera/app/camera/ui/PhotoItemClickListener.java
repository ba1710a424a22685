/*
 * Click handler for photo thumbnails. When the clicked view is an ImageView whose tag is a String,
 * it wraps that tag as the path of a new PhotoItem stamped with the current time and passes it to
 * CameraManager. Any other view is ignored.
 */
package com.lannera.app.camera.ui;

import android.view.View;
import android.widget.ImageView;

import com.lannera.app.camera.CameraManager;
import com.lannera.app.model.PhotoItem;

class PhotoItemClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	PhotoItemClickListener(ActivityCamera activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (((view instanceof ImageView))
				&& ((view.getTag() instanceof String)))
			CameraManager.getInst().processPhotoItem(
					this.activity,
					new PhotoItem((String) view.getTag(), System
							.currentTimeMillis()));
	}
}
