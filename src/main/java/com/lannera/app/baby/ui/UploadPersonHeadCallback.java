/*
 * Upload result handler for a new person avatar. A failure shows a toast. A success saves the
 * uploaded url as the head picture through UpdatePersonTask and shows the local bitmap at once.
 */
package com.lannera.app.baby.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.lannera.api.request.PersonInfoReq;
import com.lannera.app.App;
import com.lannera.service.UploadCallback;

class UploadPersonHeadCallback implements UploadCallback {
	
	final UploadPersonHeadThread uploadThread;
	private final Bitmap bitmap;
	
	UploadPersonHeadCallback(UploadPersonHeadThread uploadThread, Bitmap bitmap) {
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
		PersonInfoReq req = PersonInfoReq.copyFromPerson(App.getApp().getUserInfo().getParent());
		req.setHeadPic(url);
		// Stored in updateTask so UpdatePersonCancelListener can find and cancel it.
		this.uploadThread.activity.updateTask = new UpdatePersonTask(this.uploadThread.activity, req);
		this.uploadThread.activity.updateTask.execute();
		// 设置头像
		this.uploadThread.activity.avatarView.setImageBitmap(bitmap);
	}
}
