/*
 * Shows the shared invite layout with its button labelled for QQ and wired to
 * QQInviteClickListener. The inflated view is cached in rootView and returned again when the view
 * is recreated.
 */
package com.lannera.app.feed.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.common.basic.BaseFragment;

public class QQFragment extends BaseFragment {

	private View rootView;
	private TextView inviteText;

	public QQFragment() {

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.invite_fragment, container,
					false);
			inviteText = (TextView) rootView.findViewById(R.id.add_friend);
			inviteText.setText("邀请QQ好友");
			inviteText.setOnClickListener(new QQInviteClickListener(this));
		} else {
			// A cached view may still sit in its previous container, and Android rejects adding a
			// view that already has a parent, so it is detached first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		return rootView;
	}

}
