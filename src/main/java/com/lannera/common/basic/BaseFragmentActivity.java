/*
 * Gives every screen the same lifecycle bookkeeping and UI helpers. onCreate pushes the activity
 * onto the application's stack, onResume makes it the application context's current activity, and
 * onDestroy dismisses any progress dialog and removes it from the stack. Toasts, alerts and
 * progress dialogs here are shown on this activity directly, not through the application context.
 */
package com.lannera.common.basic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.common.basic.impl.BaseApplicationContextImpl;
import com.lannera.commonui.widget.CommonTitleBar;

/**
 * 所有 FragmentActivity（及 BaseActivity）的基类：标题栏、Toast、提示框、进度框，并把自己登记到应用的 Activity 栈里。
 */
public class BaseFragmentActivity extends FragmentActivity implements ActivityResponsable {

	/**
	 * 布局里 id 为 title_bar 的标题栏，没有则为 null。
	 */
	public CommonTitleBar titleBar;

	/**
	 * At most one progress dialog per activity; showing a new one replaces the old.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getApp().pushActivity(this);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// onContentChanged runs after each setContentView, so subclasses can use titleBar right
		// after it, as RecommendAttentionActivity does.
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
	}

	@Override
	protected void onResume() {
		super.onResume();
		App.getApp().getBaseApplicationContext().updateActivity(this);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so it is not left on a destroyed
		// activity's window.
		dismissProgressDialog();
		App.getApp().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void toast(String content, int duration) {
		Toast.makeText(this, content, duration).show();
	}

	@Override
	public void showProgressDialog(String title) {
		showProgressDialog(title, true, null);
	}

	@Override
	public void showProgressDialog(String title, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		// Closing the previous dialog first means repeated calls never stack dialogs.
		dismissProgressDialog();
		mProgressDialog = ProgressDialog.show(this, title, null, true, cancelable, cancelListener);
	}

	@Override
	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = null;
		}
	}

	@Override
	public void alert(String title, String content, String success,
			DialogInterface.OnClickListener successListener, String fail,
			DialogInterface.OnClickListener failListener) {
		alert(title, content, success, successListener, fail, failListener, true);
	}

	@Override
	public void alert(String title, String content, String success,
			DialogInterface.OnClickListener successListener, String fail,
			DialogInterface.OnClickListener failListener, Boolean cancelable) {
		// A null cancelable counts as true.
		BaseApplicationContextImpl.showAlert(this, title, content, success, successListener, fail,
				failListener, cancelable == null || cancelable);
	}

	/**
	 * 打开本应用里的另一个 Activity。
	 */
	public void startActivity(Class<? extends Activity> cls) {
		startActivity(new Intent(this, cls));
	}

	/**
	 * 是否可以做后续的事情：Activity 未在结束中。
	 */
	public boolean canGoon() {
		return !isFinishing();
	}
}
