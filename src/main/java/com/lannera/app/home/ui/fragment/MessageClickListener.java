/*
 * Handles taps on the like, comment and follow rows; logged-out users go to login. Otherwise the
 * row's unread count in the shared MessageInfo is zeroed, its red point hidden, and the notice
 * screen opened with type 2, 1 or 0 respectively.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.login.LoginHelper;

class MessageClickListener implements View.OnClickListener {
	final MessageFragment fragment;
	MessageClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if(!App.getAppInstance().getUserInfo().isLogin()) {
			LoginHelper.getInst().jumpToLogin(fragment.getActivity());
		} else {
			// Taps from any other view id do nothing.
			if(v.getId() == R.id.mes_lik_line) {
				App.getAppInstance().getMessageInfo().setLikeCount(0);
				fragment.likeLine.showRedPoint(false);
				fragment.openNotice(2);
			} else if(v.getId() == R.id.mes_com_line) {
				App.getAppInstance().getMessageInfo().setCommentCount(0);
				fragment.commentLine.showRedPoint(false);
				fragment.openNotice(1);
			} else if(v.getId() == R.id.mes_fol_line) {
				App.getAppInstance().getMessageInfo().setFollowCount(0);
				fragment.followLine.showRedPoint(false);
				fragment.openNotice(0);
			}
		}
	}
}
