/*
 * Screen for joining a baby by invite code. onCreate binds the code field and the submit button,
 * then attaches a submit listener that reads inviteCodeEdit from this activity.
 */
package com.lannera.app.baby.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;

public class BabyByInviteActivity extends BaseActivity {

  EditText inviteCodeEdit;
  private View submitButton;
  
  private void bindViews() {
    inviteCodeEdit = (EditText) findViewById(R.id.invite_code_edit);
    submitButton = findViewById(R.id.submit_invite_code_button);
  }
  
  private void bindListeners() {
    submitButton.setOnClickListener(new InviteCodeSubmitClickListener(this));
  }
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_baby_by_code);
		
		// Views are bound before listeners, since bindListeners uses submitButton.
		bindViews();
    bindListeners();
	}
	
}
