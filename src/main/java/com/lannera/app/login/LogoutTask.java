package com.lannera.app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lannera.api.facade.UserFacade;
import com.lannera.app.App;
import com.lannera.common.util.RPCUtil;

/**
 * LoginHelper.logout: the server's logout off the UI thread, with the token still sent, then the
 * local logout and the login screen. A failed server call still logs out locally.
 */
class LogoutTask extends AsyncTask<Void, Void, Void> {

	final Activity activity;

	LogoutTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			RPCUtil.getRpcProxy(UserFacade.class).logout();
		} catch (Throwable t) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		App.getAppInstance().logoutLocaly();
		App.getAppInstance().sendBroadcast(new Intent("BRAODCAST_LOGOUT"));
		LoginHelper.getInst().jumpToLogin(activity);
	}

}
