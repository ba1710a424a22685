/*
 * Shows two FeedListView pages, featured and follows, in a ViewPager under two tab labels. A badge
 * next to them holds the unread feed count from the app-wide MessageInfo. Tab clicks and the
 * jump-subpage broadcast go through selectTab, and swipes through the page listener; both keep
 * labels and pager in step. The view is built once and reused. onDetach clears the support
 * library's child fragment manager field by reflection, and upload broadcasts can show a share
 * tip.
 */
package com.lannera.app.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.home.ui.view.FeedListView;
import com.lannera.app.home.ui.view.ShareTipView;
import com.lannera.model.MessageInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FeedsListFragment extends MainFragment {
	private ViewPager viewPager;
	private List<FeedListView> feedViews;
	private FeedsPagerAdapter pagerAdapter;

	TextView feedTab;
	TextView myTab;
	private TextView feedCountView;
	
	private ShareTipView shareTipView;
	
	/**
	 * The badge caps at 99: a count of 150 shows "99", 7 shows "7", and zero or less hides the
	 * badge.
	 */
	final void updateFeedCount() {
		MessageInfo messageInfo = App.getAppInstance().getMessageInfo();
		if(messageInfo.getFeedCount() > 0) {
			feedCountView.setVisibility(View.VISIBLE);
			if(messageInfo.getFeedCount() > 99)
				feedCountView.setText("99");
			else
				feedCountView.setText("" + messageInfo.getFeedCount());
		} else {
			feedCountView.setText("0");
			feedCountView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Field initialisers run before onCreateView, so both tab labels share one listener instance.
	 */
	View.OnClickListener clickListener = new FeedsTabClickListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new FeedPageChangeListener(this);
	
	/**
	 * true shows the featured page; false shows the follows page and calls its loaddata(0, false).
	 * setCurrentItem also notifies the page listener when the page changes.
	 */
	final void selectTab(boolean first) {
		if(first) {
			feedTab.setSelected(true);
			feedTab.setTextColor(Color.RED);
			myTab.setSelected(false);
			myTab.setTextColor(Color.WHITE);
			viewPager.setCurrentItem(0, false);
		} else {
			feedTab.setSelected(false);
			myTab.setTextColor(Color.RED);
			myTab.setSelected(true);
			feedTab.setTextColor(Color.WHITE);
			viewPager.setCurrentItem(1, false);
			feedViews.get(1).loaddata(0, false);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent != null)
				parent.removeView(rootView);
			// Cached view: detach it from the old parent and skip all setup.
			return rootView;
		}
		
		rootView = inflater.inflate(R.layout.fragment_feeds_list, container, false);
		viewPager = (ViewPager) rootView.findViewById(R.id.fra_feed_view_pager);
		feedTab = (TextView) rootView.findViewById(R.id.fra_feed_tab_feed);
		myTab = (TextView) rootView.findViewById(R.id.fra_feed_tab_me);
		feedCountView = (TextView) rootView.findViewById(R.id.fra_feeds_tab_me_count);
		shareTipView = (ShareTipView) rootView.findViewById(R.id.fra_feeds_list_share_tip);
		
		feedViews = new ArrayList<FeedListView>();
		feedViews.add(new FeedListView(getActivity(), FeedListView.FEATURED));
		feedViews.add(new FeedListView(getActivity(), FeedListView.FOLLOWS));
		
		pagerAdapter = new FeedsPagerAdapter(this, feedViews);
		// A limit of 2 keeps both pages attached, so switching tabs never makes the adapter
		// destroy one.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		feedTab.setSelected(true);
		feedTab.setOnClickListener(clickListener);
		myTab.setOnClickListener(clickListener);
		rootView.findViewById(R.id.fra_feeds_tab_4).setOnClickListener(new FindFriendsClickListener(this));
		
		// The badge and starting tab are set after the pager listener is attached. A nonzero
		// initial sub-page from HomeTabActivity opens the follows tab.
		updateFeedCount();
		if(((HomeTabActivity) getActivity()).getInitSubPage() != 0) {
			selectTab(false);
		}
		
		return rootView;
	}
	
	@Override
	public void onDetach() {
        super.onDetach();
        // Reset the support library's child fragment manager through reflection
        try {
            // If the field is missing or cannot be written, the failure is rethrown as an
            // unchecked exception during detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
	
	@Override
	public boolean updateOnReceive(Context context, Intent intent) {
		if(!super.updateOnReceive(context, intent)) {
			return true;
		}
		
		// Any broadcast that reaches a built view refreshes the badge, whatever its action.
		updateFeedCount();
		
		if(intent.getAction().equals("BRAODCAST_UPLOADED")) {
			String uri = intent.getStringExtra("IMAGE_URI");
			String content = intent.getStringExtra("SHARE_CONTENT");
			boolean needShare = intent.getBooleanExtra("PARAM_NEED_SHARE", false);
			if(needShare) {
				shareTipView.setVisibility(View.VISIBLE);
				shareTipView.showShareTips(uri, content);
			}
		} else if(intent.getAction().equals("BRAODCAST_DELETE_TIP")) {
			shareTipView.setVisibility(View.GONE);
		} else if(intent.getAction().equals("BRAODCAST_JUMP_SUBPAGE")) {
			int subPage = intent.getIntExtra("PARAM_TO_SUBPAGE", 0);
			// Sub-page 1 opens the follows tab; any other value, including a missing extra
			// (default 0), opens the featured tab.
			selectTab(subPage == 1 ? false : true);
		}
		
		return true;
	}
}
