/*
 * Upload result handler for a new baby avatar. A failure shows a toast. A success saves the
 * uploaded url as the baby's head picture through UpdateBabyTask and shows the local bitmap
 * without waiting for that save.
 */
package com.lannera.app.baby.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.lannera.api.request.BabyInfoEditReq;
import com.lannera.service.UploadCallback;

class UploadBabyHeadCallback implements UploadCallback {
	
	final UploadBabyHeadThread uploadThread;
	private final Bitmap bitmap;
	
	UploadBabyHeadCallback(UploadBabyHeadThread uploadThread, Bitmap bitmap) {
		this.uploadThread = uploadThread;
		this.bitmap = bitmap;
	}

	@Override
	public void onFail() {
		this.uploadThread.activity.toast("头像上传失败，请稍后再试！",
				Toast.LENGTH_LONG);
		
	}

	@Override
	public void onSuccess(String url) {
		// 发送修改请求
		BabyInfoEditReq req = BabyInfoEditReq.copyFromBabyItem(this.uploadThread.activity.baby);
		// Starts from the current baby's fields and then sets the head picture to the uploaded
		// url.
		req.setHeadPic(url);
		// Stored in saveTask so UpdateBabyCancelListener can find and cancel it.
		uploadThread.activity.saveTask = new UpdateBabyTask(this.uploadThread.activity, req);
		uploadThread.activity.saveTask.execute();
		// 设置头像
		this.uploadThread.activity.avatarView.setImageBitmap(bitmap);
	}
}
