/*
 * Receives the avatar upload's outcome. Success starts AddBabyTask with the uploaded face path;
 * failure toasts and re-enables submit, reaching AddBabyActivity through the upload thread's
 * submit listener.
 */
package com.lannera.app.baby.ui;

import android.widget.Toast;

import com.lannera.app.R;
import com.lannera.service.UploadCallback;

class HeadIconUploadCallback implements UploadCallback {
	final HeadIconUploadThread uploadThread;
	
	private final AddBabyTask task;
	HeadIconUploadCallback(HeadIconUploadThread uploadThread, AddBabyTask task) {
		this.uploadThread = uploadThread;
		this.task = task;
	}

	@Override
	public void onFail() {
		uploadThread.activity.activity.toast("头像上传失败，请稍后再试！", Toast.LENGTH_LONG);
		uploadThread.activity.activity.findViewById(R.id.submit).setEnabled(true);
	}

	@Override
	public void onSuccess(String facePath) {
		// An AsyncTask can execute only once, so each upload needs its own AddBabyTask.
		task.execute(new String[] { facePath });
	}

}
