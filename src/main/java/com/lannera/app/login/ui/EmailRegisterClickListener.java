package com.lannera.app.login.ui;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.lannera.api.request.RegistRequest;
import com.lannera.app.feed.widget.EmojiConverter;
import com.lannera.common.util.StringUtils;

/**
 * Same request as RegisterClickListener, with the email in place of the mobile number and type
 * "1". A malformed email or an empty password gets a toast and no request.
 */
class EmailRegisterClickListener implements View.OnClickListener {

	final RegistEmailActivity activity;

	EmailRegisterClickListener(RegistEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String email = activity.emailEdit.getText().toString().trim();
		String nickname = EmojiConverter.convertEmojiToNil(activity.nickNameEdit.getText().toString());
		String pwd = activity.passwordEdit.getText().toString();

		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			activity.toast("邮箱格式不正确", Toast.LENGTH_LONG);
			return;
		}
		if (StringUtils.isEmpty(pwd)) {
			activity.toast("请输入密码", Toast.LENGTH_LONG);
			return;
		}

		RegistRequest regRequest = new RegistRequest();
		regRequest.setEmail(email);
		regRequest.setNickName(nickname);
		regRequest.setPassword(pwd);
		regRequest.setType("1");

		RegistEmailTask registTask = new RegistEmailTask(activity);
		registTask.execute(new RegistRequest[] { regRequest });
	}

}
