/*
 * Checks the login form and, if it is filled in, starts a LoginTask with a LoginRequest built from
 * it; the task makes the call and handles the navigation.
 */
package com.lannera.app.login.ui;

import android.view.View;
import android.widget.Toast;

import com.lannera.api.request.LoginRequest;
import com.lannera.common.util.StringUtils;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The account is trimmed but the password is not, so spaces in a password are sent as
		// typed.
		String account = activity.accountEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString();

		// A blank account or an empty password only shows a toast and sends nothing.
		if (StringUtils.isBlank(account) || StringUtils.isEmpty(password)) {
			activity.toast("请输入账号和密码", Toast.LENGTH_SHORT);
			return;
		}

		// An account with "@" logs in as an email, anything else as a mobile number.
		LoginRequest request = new LoginRequest();
		if (account.contains("@")) {
			request.setEmail(account);
		} else {
			request.setMobile(account);
		}
		request.setPassword(password);

		LoginTask loginTask = new LoginTask(activity);
		loginTask.execute(new LoginRequest[] { request });
	}

}
