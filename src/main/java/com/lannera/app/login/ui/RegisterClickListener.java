/*
 * Builds a RegistRequest from the info screen's code, nickname and password fields, plus the
 * mobile number stored on the activity, and starts RegistMobileTask with it. The nickname has
 * emoji removed by EmojiConverter before sending, and the type field is always set to "2".
 */
package com.lannera.app.login.ui;

import android.view.View;

import com.lannera.api.request.RegistRequest;
import com.lannera.app.feed.widget.EmojiConverter;

class RegisterClickListener implements View.OnClickListener {
	
	final RegistMobileInfoActivity activity;

	RegisterClickListener(RegistMobileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String smsNumber = activity.validationCodeEdit.getText().toString();
		String nickname = activity.nickNameEdit.getText().toString();
		nickname = EmojiConverter.convertEmojiToNil(nickname);
		String pwd = activity.passwordEdit.getText().toString();

		RegistRequest regRequest = new RegistRequest();
		// activity.mobile is the number carried over from the SMS step, not a field the user edits
		// here.
		regRequest.setMobile(activity.mobile);
		regRequest.setNickName(nickname);
		regRequest.setPassword(pwd);
		regRequest.setType("2");
		regRequest.setValidationCode(smsNumber);

		RegistMobileTask registTask = new RegistMobileTask(activity);
		registTask.execute(new RegistRequest[] { regRequest });
	}

}
