/*
 * Builds the second discovery screen: a header with two tab labels and a search icon above a
 * SquareView content area. The square tab is selected at start. The view is built once and reused,
 * and tab and search taps go to TabClickListener and SearchClickListener, which get this fragment.
 * Upload broadcasts can show a share tip in front of the content.
 */
package com.lannera.app.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.app.home.ui.view.KnowledgeView;
import com.lannera.app.home.ui.view.ShareTipView;
import com.lannera.app.home.ui.view.SquareView;
import com.lannera.common.DeviceInfo;

public class NewDiscoveryFragment extends MainFragment {
	RelativeLayout headerLayout;
	RelativeLayout contentLayout;
	TextView tabOne;
	TextView tabTwo;
	
	private ImageView imageView;
	
	private ShareTipView shareTipView;
	
	SquareView squareView;
	/**
	 * Not created in this class; only squareView is built in onCreateView.
	 */
	KnowledgeView knowledgeView;
	
	/**
	 * Attached to the search icon.
	 */
	View.OnClickListener feedClickListener = new SearchClickListener(this);
	View.OnClickListener tabClickListener = new TabClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent != null)
				parent.removeView(rootView);
		} else {
			rootView = inflater.inflate(R.layout.fragment_discovery_3, null);
			
			headerLayout = (RelativeLayout) rootView.findViewById(R.id.fra_khv_parent);
			tabOne = (TextView) rootView.findViewById(R.id.fra_new_discovery_knowledge);
			tabTwo = (TextView) rootView.findViewById(R.id.fra_new_discovery_square);
			contentLayout = (RelativeLayout) rootView.findViewById(R.id.fra_new_discovery_content_parent);
			imageView = (ImageView) rootView.findViewById(R.id.fra_new_discovery_search);
			shareTipView = (ShareTipView) rootView.findViewById(R.id.fra_discovery_share_tip);
			
			// The square view is added in code; addView gives it RelativeLayout params, which are
			// then set so it sits below the header.
			squareView = new SquareView(getActivity(), null, getActivity());
			contentLayout.addView(squareView);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) squareView.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, R.id.fra_khv_parent);
			// A -11 dip top margin pulls it up under the header, e.g. -22 px at density 2.
			// Bringing the header to front keeps the header drawn over that overlap.
			params.topMargin = DeviceInfo.getInstance().dip2px(getActivity(), -11);
			
			contentLayout.bringChildToFront(headerLayout);
			
			// The square tab starts selected to match the content that is shown.
			tabTwo.setSelected(true);
			tabOne.setOnClickListener(tabClickListener);
			tabTwo.setOnClickListener(tabClickListener);
			
			imageView.setOnClickListener(feedClickListener);
		}
		
		return rootView;
	}
	
	@Override
	public boolean updateOnReceive(Context context, Intent intent) {
		if(!super.updateOnReceive(context, intent)) {
			return true;
		}
		
		if(intent.getAction().equals("BRAODCAST_UPLOADED")) {
			String uri = intent.getStringExtra("IMAGE_URI");
			String content = intent.getStringExtra("SHARE_CONTENT");
			boolean needShare = intent.getBooleanExtra("PARAM_NEED_SHARE", false);
			if(needShare) {
				shareTipView.setVisibility(View.VISIBLE);
				// Keeps the tip drawn above the header and square content.
				shareTipView.bringToFront();
				shareTipView.showShareTips(uri, content);
			}
		} else if(intent.getAction().equals("BRAODCAST_DELETE_TIP")) {
			shareTipView.setVisibility(View.GONE);
		}
		
		return true;
	}
}
