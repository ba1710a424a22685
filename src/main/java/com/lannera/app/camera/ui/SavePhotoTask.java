/*
 * AsyncTask that writes the captured picture bytes to storage off the UI thread, then handles the
 * result on the UI thread. When isLianpai is off, a progress dialog is shown before the save and
 * dismissed after it, and the saved photo goes straight to CameraManager. When isLianpai is on, no
 * dialog is shown and each photo is added to the activity through addPhotoItem. A null or empty
 * path is treated as a failed shot and reported with a toast.
 */
package com.lannera.app.camera.ui;

import android.os.AsyncTask;

import com.lannera.app.App;
import com.lannera.app.camera.CameraManager;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.util.StringUtils;

import java.io.IOException;
import android.widget.Toast;

class SavePhotoTask extends AsyncTask<Void, Integer, String> {
	final ActivityCamera activity;
	private byte[] data;

	SavePhotoTask(final ActivityCamera activity, byte[] data) {
		this.activity = activity;
		this.data = data;
	}

	protected String saveImage(Void[] params) {
		String imagePath = null;
		try {
			imagePath = activity.saveToSDCard(data);
		} catch (IOException e) {
			// An IOException is printed and leaves imagePath null, which onSaveFinished reports as
			// a failed shot.
			e.printStackTrace();
		}
		return imagePath;
	}

	@Override
	protected String doInBackground(Void... params) {
		return this.saveImage(params);
	}

	@Override
	protected void onPostExecute(String imagePath) {
		onSaveFinished(imagePath);
	}

	protected void onSaveFinished(String imagePath) {
		super.onPostExecute(imagePath);
		if (StringUtils.isNotEmpty(imagePath))
			if (!App.getApp().getSettingInfo().isLianpai()) {
				this.activity.dismissProgressDialog();
				CameraManager.getInst().processPhotoItem(
						this.activity,
						new PhotoItem(imagePath, System.currentTimeMillis()));
			} else {
				this.activity.addPhotoItem(new PhotoItem(
						imagePath, System.currentTimeMillis()));
			}
		else {
			// The dialog is dismissed only in the mode where onPreExecute showed it.
			if (!App.getApp().getSettingInfo().isLianpai())
				this.activity.dismissProgressDialog();
			this.activity.toast("拍照失败，请稍后重试！", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected void onPreExecute() {
		if (!App.getApp().getSettingInfo().isLianpai())
			this.activity.showProgressDialog("处理中");
	}
}
