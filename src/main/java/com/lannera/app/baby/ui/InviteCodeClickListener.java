/*
 * Submits the invite code typed on the add-baby screen by starting AcceptInviteCodeTask with it.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.Toast;

import com.lannera.common.util.StringUtils;

class InviteCodeClickListener implements View.OnClickListener{
	
	final AddBabyActivity activity;

	InviteCodeClickListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String inviteCode = activity.inviteCodeEdit.getText().toString();
		// An empty code only gets a toast and sends no request.
		if (StringUtils.isEmpty(inviteCode)) {
			activity.toast("请输入邀请码",
					Toast.LENGTH_LONG);
			return;
		}
		new AcceptInviteCodeTask(activity).execute(new String[] { inviteCode });
	}
	
}
