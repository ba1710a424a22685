package com.lannera.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lannera.app.login.ui.LoginActivity;

/**
 * Entry to the login screens, used wherever an action needs a logged-in user.
 */
public class LoginHelper {

	private static volatile LoginHelper inst;

	private LoginHelper() {
	}

	public static LoginHelper getInst() {
		if (inst == null) {
			synchronized (LoginHelper.class) {
				if (inst == null) {
					inst = new LoginHelper();
				}
			}
		}
		return inst;
	}

	/**
	 * Opens the login screen. A context that is not an Activity starts it in a new task.
	 */
	public void jumpToLogin(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Logs out on the server, then locally (App.logoutLocaly: the push logout and the local state),
	 * then opens the login screen. The server's logout goes first because the call carries the
	 * user's token only while the user is still logged in here.
	 */
	public void logout(Activity activity) {
		new LogoutTask(activity).execute();
	}
}
