/*
 * Builds the login screen and gives each button its own listener: the login button reads the two
 * edit fields kept here, the two register buttons open their screens, and the three third-party
 * buttons each start authorization for one platform.
 */
package com.lannera.app.login.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

/**
 * 登录页：手机号或邮箱加密码登录，或用微信、QQ、微博账号登录，并可进入手机注册或邮箱注册。
 */
public class LoginActivity extends BaseActivity {

	EditText accountEdit;
	EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_main);

		// Both fields are package-visible so LoginClickListener can read them on each tap, and
		// they are assigned before any listener is attached.
		accountEdit = (EditText) findViewById(R.id.login_account_edit);
		passwordEdit = (EditText) findViewById(R.id.login_password_edit);

		findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.regist_mobile_button).setOnClickListener(
				new RegistEntryClickListener(this, RegistMobileActivity.class));
		findViewById(R.id.regist_email_button).setOnClickListener(
				new RegistEntryClickListener(this, RegistEmailActivity.class));
		findViewById(R.id.login_weixin_button).setOnClickListener(
				new ThirdpartyLoginClickListener(this, SHARE_MEDIA.WEIXIN));
		findViewById(R.id.login_qq_button).setOnClickListener(
				new ThirdpartyLoginClickListener(this, SHARE_MEDIA.QQ));
		findViewById(R.id.login_weibo_button).setOnClickListener(
				new ThirdpartyLoginClickListener(this, SHARE_MEDIA.SINA));
	}

}
