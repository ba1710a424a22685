/*
 * One class serves both register buttons: the target activity class, given at construction,
 * decides which screen a tap opens.
 */
package com.lannera.app.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens one of the register screens from the login screen.
 */
class RegistEntryClickListener implements View.OnClickListener {

	final LoginActivity activity;
	private final Class<? extends Activity> target;

	RegistEntryClickListener(LoginActivity activity, Class<? extends Activity> target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		// The register screen opens on top; the login screen stays open beneath it.
		activity.startActivity(new Intent(activity, target));
	}

}
