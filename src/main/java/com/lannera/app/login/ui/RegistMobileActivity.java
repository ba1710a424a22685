/*
 * Shows the phone-number step of sign-up; MobileNextClickListener is given this activity, so it
 * can reach mobileEdit, which is assigned before the listener is set.
 */
package com.lannera.app.login.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

/**
 * 手机注册第一步：输入手机号，获取短信验证码后进入 RegistMobileInfoActivity。
 */
public class RegistMobileActivity extends BaseActivity {

	EditText mobileEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_mobile);

		mobileEdit = (EditText) findViewById(R.id.regist_mobile_edit);
		findViewById(R.id.regist_next_button).setOnClickListener(new MobileNextClickListener(this));
	}

}
