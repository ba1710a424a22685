/*
 * Background thread that writes AddBabyActivity's avatar bitmap to a temporary file and hands that
 * file to FeedUploader. Its callback then starts the given AddBabyTask. The activity field is the
 * submit click listener, whose own activity field reaches the AddBabyActivity.
 */
package com.lannera.app.baby.ui;

import android.widget.Toast;

import com.lannera.app.R;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.ImageUtils;
import com.lannera.service.FeedUploader;

class HeadIconUploadThread extends Thread {
	final AddBabySubmitClickListener activity;
	
	private final AddBabyTask task;
	HeadIconUploadThread(AddBabySubmitClickListener activity, AddBabyTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			// The file name is fixed under the photo temp directory, so each attempt overwrites
			// the previous temporary head icon.
			String headPath = ImageUtils.saveToFile(FileUtils.getInst().getPhotoTempPath() + "/tempheadicon", 
					true, activity.activity.avatarBitmap, false);
			// The activity's handler goes along with the callback, which carries the AddBabyTask
			// to run once the path is known.
			FeedUploader.getInst().simpleUpload(headPath, new HeadIconUploadCallback(this, task), activity.activity.handler);
		} catch (Exception e) {
			e.printStackTrace();
			// The toast and the button belong to the main thread, not this one.
			activity.activity.handler.post(new Runnable() {
				public void run() {
					activity.activity.toast("头像设置失败，请稍后再试！", Toast.LENGTH_LONG);
					activity.activity.findViewById(R.id.submit).setEnabled(true);
				}
			});
		}
	}

}
