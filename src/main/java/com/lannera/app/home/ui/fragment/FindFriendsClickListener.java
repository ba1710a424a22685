/*
 * Opens the find-friends screen for a logged-in user and sends anyone else to the login flow
 * instead.
 */
package com.lannera.app.home.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lannera.app.App;
import com.lannera.app.feed.ui.FindFriendsActivity;
import com.lannera.app.login.LoginHelper;

class FindFriendsClickListener implements View.OnClickListener {
	final FeedsListFragment fragment;
	FindFriendsClickListener(FeedsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Login state is read at click time from the app-wide user info.
		if(!App.getAppInstance().getUserInfo().isLogin()) {
			LoginHelper.getInst().jumpToLogin(fragment.getActivity());
		} else {
			Intent intent = new Intent(fragment.getActivity(), FindFriendsActivity.class);
			fragment.startActivity(intent);
		}
	}
}
