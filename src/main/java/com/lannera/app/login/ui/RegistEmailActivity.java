/*
 * Shows the email sign-up form; EmailRegisterClickListener is given this activity, so it can reach
 * the three package-visible edit fields, which are set before it is attached.
 */
package com.lannera.app.login.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

/**
 * 邮箱注册：填写邮箱、昵称和密码。
 */
public class RegistEmailActivity extends BaseActivity {

	EditText emailEdit;
	EditText nickNameEdit;
	EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_email);

		emailEdit = (EditText) findViewById(R.id.regist_email_edit);
		nickNameEdit = (EditText) findViewById(R.id.regist_nickname_edit);
		passwordEdit = (EditText) findViewById(R.id.regist_password_edit);
		findViewById(R.id.regist_button).setOnClickListener(new EmailRegisterClickListener(this));
	}

}
