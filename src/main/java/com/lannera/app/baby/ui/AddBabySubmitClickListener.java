package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.Toast;

import com.lannera.app.R;
import com.lannera.common.util.StringUtils;

class AddBabySubmitClickListener implements View.OnClickListener {

	final AddBabyActivity activity;
	
	AddBabySubmitClickListener(AddBabyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Checks run in order: name present, at most 10 characters, birthday set. The first
		// failure shows a toast and stops.
		if (StringUtils.isEmpty(activity.nickNameEdit.getText().toString())) {
			activity.toast("请设置宝贝名字", Toast.LENGTH_LONG);
			return;
		}
		if (activity.nickNameEdit.getText().length() > 10) {
			activity.toast("宝贝名字不能超过10个字符", Toast.LENGTH_LONG);
			return;
		}
		if (activity.birthday == null) {
			activity.toast("请设置宝贝生日", Toast.LENGTH_LONG);
			return;
		}
		// The button is disabled before work starts, so repeated taps start no second task.
		activity.findViewById(R.id.submit).setEnabled(false);
		AddBabyTask addBabyTask = new AddBabyTask(activity);
		// With an avatar, the upload runs on its own thread behind a cancelable dialog. Otherwise
		// the task starts at once with an empty argument.
		if (activity.avatarBitmap != null) {
			activity.showProgressDialog("", false, new UploadCancelListener(this, addBabyTask));
			Thread addAvatarThread = new HeadIconUploadThread(this, addBabyTask);
			addAvatarThread.start();
		} else {
			addBabyTask.execute(new String[] { "" });
		}
	}
}
