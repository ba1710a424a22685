/*
 * Reads the phone number from the intent, shows it, and passes this activity to the resend and
 * register listeners and to the countdown timer, which can reach its package-visible fields.
 */
package com.lannera.app.login.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

/**
 * 手机注册第二步：填写短信验证码、昵称和密码。The number arrives under "PARAM_PHONE_NUM"; a code
 * has just been sent, so the resend button starts counting down at once.
 */
public class RegistMobileInfoActivity extends BaseActivity {

	String mobile;
	EditText validationCodeEdit;
	EditText nickNameEdit;
	EditText passwordEdit;
	Button resendCodeButton;
	boolean resendEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_mobileinfo);

		// A missing extra leaves mobile null, and the text view then shows empty text.
		mobile = getIntent().getStringExtra("PARAM_PHONE_NUM");
		((TextView) findViewById(R.id.regist_mobile_text)).setText(mobile);
		validationCodeEdit = (EditText) findViewById(R.id.regist_code_edit);
		nickNameEdit = (EditText) findViewById(R.id.regist_nickname_edit);
		passwordEdit = (EditText) findViewById(R.id.regist_password_edit);
		resendCodeButton = (Button) findViewById(R.id.regist_resend_button);

		resendCodeButton.setOnClickListener(new ResendSmsClickListener(this));
		findViewById(R.id.regist_button).setOnClickListener(new RegisterClickListener(this));

		// The timer gets 1000 * 60 = 60000 and 1000, that is sixty seconds in one-second steps,
		// and starts while the screen is built.
		new SmsCountDownTimer(this, 1000 * 60, 1000).start();
	}

}
