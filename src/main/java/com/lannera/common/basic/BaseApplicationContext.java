/*
 * Lists what the shared application context offers: alerts, toasts, progress dialogs, a network
 * check, activity tracking and exit. attachContext binds it to the BaseApplication, as
 * BaseApplication.onCreate does right after construction.
 */
package com.lannera.common.basic;

import android.app.Activity;
import android.content.DialogInterface;

public interface BaseApplicationContext {
    public void Alert(String title, String content, String success, DialogInterface.OnClickListener successListener, String fail, DialogInterface.OnClickListener failListener);
	public void Toast(String content, int duration);
	public void showProgressDialog(String title);
	public void showProgressDialog(String title,boolean cancelable,DialogInterface.OnCancelListener cancelListener);
	public void dismissProgressDialog();
	BaseApplication getApplicationContext();
	boolean isNetworkConnected();
	void attachContext(BaseApplication application);
	void clearState();
	void updateActivity(Activity activity);
	void exit();
}
