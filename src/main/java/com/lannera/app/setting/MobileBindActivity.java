/*
 * Hosts the phone-binding form. Its package-private fields are shared state that the listeners,
 * tasks and timer in this package read and write. Getting a code sets mobile and clears canGetCode
 * for a minute; binding reuses mobile and closes the screen on success.
 */
package com.lannera.app.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

/**
 * 手机绑定Activity
 */
public class MobileBindActivity extends BaseActivity {

	EditText codeInput;
	EditText mobileInput;
	String mobile;
	
	TextView getCodeButton;
	/**
	 * Starts true so that the first code request is allowed; ResendCodeTimer clears it and later
	 * restores it.
	 */
	boolean canGetCode = true;
	private TextView bindButton;
	
	private void initListeners() {
		bindButton.setOnClickListener(new BindMobileClickListener(this));
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
	}

	/**
	 * Also called by BindMobileTask after a successful bind, just before finish.
	 */
	final void initViews() {
		codeInput = (EditText) findViewById(R.id.code_input);
		mobileInput = (EditText) findViewById(R.id.mobile_input);
		bindButton = (TextView) findViewById(R.id.bind_btn);
		getCodeButton = (TextView) findViewById(R.id.get_code_btn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile);
		initViews();
		initListeners();
	}

}
