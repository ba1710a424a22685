/*
 * Shows the shared invite layout with the Weixin picture and label, and wires the button to
 * InviteShareClickListener. Like QQFragment, it inflates rootView once and, on later calls,
 * detaches it from any previous parent before returning it.
 */
package com.lannera.app.feed.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.common.basic.BaseFragment;

public class WeixinFragment extends BaseFragment {

	private View rootView;
	private TextView inviteText;

	public WeixinFragment() {

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.invite_fragment, container,
					false);
			// The layout is the same one QQFragment inflates, so the image and text set here are
			// what set this screen apart.
			ImageView img = (ImageView) rootView.findViewById(R.id.face_pic);
			img.setImageResource(R.drawable.weixin);
			inviteText = (TextView) rootView.findViewById(R.id.add_friend);
			inviteText.setText("邀请微信好友");
			inviteText.setOnClickListener(new InviteShareClickListener(this));
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		return rootView;
	}

}
