/*
 * Starts a new BabyByInviteTask with the entered invitation code, or toasts a prompt when the
 * field is empty.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.Toast;

import com.lannera.common.util.StringUtils;

class InviteCodeSubmitClickListener implements View.OnClickListener {
	
	final BabyByInviteActivity activity;
	
	InviteCodeSubmitClickListener(BabyByInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.inviteCodeEdit.getText().toString();
		if (StringUtils.isEmpty(code)) {
			activity.toast("请输入邀请码", Toast.LENGTH_LONG);
		} else {
			BabyByInviteTask task = new BabyByInviteTask(activity);
			// A new task is made on each click, because an AsyncTask runs only once; the String[]
			// becomes its params unchanged.
			task.execute(new String[] { code });	
		}
	}

}
