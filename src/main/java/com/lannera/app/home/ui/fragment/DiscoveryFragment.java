/*
 * Builds the discovery tab: a pull-to-refresh list of recommended tags topped by a header. The
 * header shows the latest activity, the previous activity's name and a same-city block of four
 * images. onCreateView inflates once, then creates the image array, the header and the list in
 * that order, since each step uses views found by the one before. It then starts a
 * DiscoveryQueryTask for the device's city. bindDiscovery stores a DiscoveryModel in the field the
 * adapter reads and fills the header views. Upload broadcasts can raise a share tip over the list.
 */
package com.lannera.app.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.ActivityItem;
import com.lannera.api.vo.DiscoveryModel;
import com.lannera.api.vo.DiscoverySameCityBabyModel;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.home.ui.view.ShareTipView;
import com.lannera.common.DeviceInfo;
import com.lannera.model.ImageOptionsInfo;

public class DiscoveryFragment extends MainFragment {
	PullToRefreshListView listView;
	private ImageView latestActivityImage;
	/**
	 * Four slots, filled in initHeaderView from ids named fra_discovery_same_city_img1 to img4.
	 */
	ImageView[] sameCityImages;
	private ShareTipView shareTipView;
	DiscoveryModel discoveryModel;
	RecommendTagAdapter adapter;
	int imageCount;
	DiscoveryQueryTask loadTask;
	
	private void initSameCityImages() {
		sameCityImages = new ImageView[4];
	}
	
	
	/**
	 * Refreshes the list, then fills each header part only when the model carries it. A null
	 * latest activity leaves earlier text and image in place, and a null same-city block hides
	 * that section.
	 */
	final void bindDiscovery(DiscoveryModel model) {
		discoveryModel = null;
		discoveryModel = model;
		adapter.notifyDataSetChanged();
		
		ActivityItem activity = model.getLatestActivity();
		if(activity != null) {
			TextView name = (TextView) rootView.findViewById(R.id.fra_discovery_latest_activity_name);
			TextView times = (TextView) rootView.findViewById(R.id.fra_discovery_latest_activity_times);
			
			name.setText(activity.getName());
			// The count gets a 人次参与 suffix, e.g. 12 shows as "12人次参与".
			times.setText(activity.getAccomplishedTimes() + "人次参与");
			ImageLoader.getInstance().displayImage(activity.getSampleImage(), latestActivityImage, ImageOptionsInfo.getImageOptions());
		}
		
		ActivityItem lastActivity = model.getLastActivity();
		// Skipped when the previous activity is missing or its name is empty, so the label keeps
		// whatever text it had.
		if(lastActivity != null && !TextUtils.isEmpty(lastActivity.getName())) {
			TextView activityName = (TextView) rootView.findViewById(R.id.fra_discovery_latest_activity_name_normal);
			activityName.setText("上期主题: " + lastActivity.getName());
		}
		
		DiscoverySameCityBabyModel sameCityFeeds = model.getSameCityFeeds();
		if(sameCityFeeds != null) {
			LinearLayout layout = (LinearLayout) headerView.findViewById(R.id.fra_disvovery_same_city_parent);
			layout.setVisibility(View.VISIBLE);
			// A new listener bound to this block is set on each bind, replacing the one for older
			// data.
			layout.setOnClickListener(new SameCityBabyClickListener(this, sameCityFeeds));
			
			TextView tag = (TextView) headerView.findViewById(R.id.fra_discovery_same_city_tag);
			tag.setText(sameCityFeeds.tag.getName());
			TextView count = (TextView) headerView.findViewById(R.id.fra_discovery_same_city_count);
			count.setText(sameCityFeeds.count + "记录");
			
			// The image thread starts only when the URL string is non-empty.
			if(!TextUtils.isEmpty(sameCityFeeds.imageUrls))
				new ShowSameCityThread(this, sameCityFeeds).start();
		} else {
			headerView.findViewById(R.id.fra_disvovery_same_city_parent).setVisibility(View.GONE);
		}
	}
	
	private View headerView;
	
	private void initHeaderView() {
		// Inflated without a parent, so the root's layout parameters from XML are not applied.
		headerView = getActivity().getLayoutInflater().inflate(R.layout.item_discovery_head, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lis_vie_recommend_tag_list);
		listView.getRefreshableView().addHeaderView(headerView);
		
		latestActivityImage = (ImageView) headerView.findViewById(R.id.fra_discovery_latest_activity_image);
		// i runs 1 to 4 so the resource names match img1..img4 while the array slots are 0..3.
		// Each image's layout width is copied into its height.
		for(int i = 1; i < 5; i ++) {
			String diff = "fra_discovery_same_city_img" + i;
			sameCityImages[i - 1] = (ImageView) headerView.findViewById(getResources().getIdentifier(diff, "id", getActivity().getPackageName()));
			sameCityImages[i - 1].getLayoutParams().height = sameCityImages[i - 1].getLayoutParams().width;
		}
		
		shareTipView = (ShareTipView) rootView.findViewById(R.id.fra_discovery_share_tip);
	}
	
	private void initListView() {
		App.getAppInstance().getUserInfo().isLogin();
		
		listView.setMode(Mode.BOTH);
		listView.setMode(Mode.PULL_FROM_START);
		adapter = new RecommendTagAdapter(this);
		listView.setAdapter(adapter);
		
		rootView.findViewById(R.id.fra_discovery_head_1).setOnClickListener(new ActivityClickListener(this));
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The latest-activity image is half the screen width tall, e.g. a 1080 px wide screen
		// gives 540 px.
		latestActivityImage.getLayoutParams().height = dm.widthPixels / 2;
		// Works only because initHeaderView already filled sameCityImages[0].
		sameCityImages[0].getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
		
		rootView.findViewById(R.id.fra_discovery_normal_activity_parent).setOnClickListener(new ActivityListClickListener(this));
		
		listView.setOnItemClickListener(new RecommendTagItemClickListener(this));
		listView.setOnRefreshListener(new DiscoveryRefreshListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On re-creation the cached view is detached from its old parent so the caller can attach
		// it again. Setup and the first load run only while rootView is still null.
		if(rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent != null)
				parent.removeView(rootView);
		} else {
			super.onCreateView(inflater, container, savedInstanceState);
			rootView = inflater.inflate(R.layout.fragment_discovery_2, container, false);
			
			initSameCityImages();
			initHeaderView();
			initListView();
			
			loadTask = new DiscoveryQueryTask(this, true);
			loadTask.execute(DeviceInfo.getInstance().getCityInfo(true).getCity());
		}
		
		return rootView;
	}
	
	@Override
	public boolean updateOnReceive(Context context, Intent intent) {
		// Before the view exists, broadcasts are ignored but still reported as handled.
		if(!super.updateOnReceive(context, intent)) {
			return true;
		}
		
		if(intent.getAction().equals("BRAODCAST_UPLOADED")) {
			String uri = intent.getStringExtra("IMAGE_URI");
			String content = intent.getStringExtra("SHARE_CONTENT");
			boolean needShare = intent.getBooleanExtra("PARAM_NEED_SHARE", false);
			if(needShare) {
				shareTipView.setVisibility(View.VISIBLE);
				// Keeps the tip drawn above the list.
				shareTipView.bringToFront();
				shareTipView.showShareTips(uri, content);
			}
		} else if(intent.getAction().equals("BRAODCAST_DELETE_TIP")) {
			shareTipView.setVisibility(View.GONE);
		}
		
		return true;
	}
}
