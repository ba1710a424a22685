/*
 * Builds the discovery square: a pull-to-refresh list of recommended tags under a header that
 * holds the latest photo activity, the previous topic and a same-city section with four
 * thumbnails. The constructor inflates the layout, prepares the image array, header and list, and
 * then starts a DiscoveryLoadTask. Loaded data goes through updateView, which refreshes the tag
 * adapter and the header. The listener classes in this package reach back through package-visible
 * fields such as model, activity, listView and adapter.
 */
package com.lannera.app.home.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.lannera.api.vo.ActivityItem;
import com.lannera.api.vo.DiscoveryModel;
import com.lannera.api.vo.DiscoverySameCityBabyModel;
import com.lannera.app.R;
import com.lannera.model.ImageOptionsInfo;

import java.util.HashMap;

public class SquareView extends RelativeLayout {

	Context context;
	DiscoveryLoadTask loadTask;
	PullToRefreshListView listView;

	private View headerView;
	RecommendTagAdapter adapter;
	Activity activity;
	private ImageView coverImage;
	/**
	 * Four thumbnails, found in initHeader by the ids fra_discovery_same_city_img1 to
	 * fra_discovery_same_city_img4.
	 */
	ImageView[] sameCityImages;
	/**
	 * Set by ImageWidthLayoutListener to the first thumbnail's width after the first layout pass;
	 * that listener then calls notifyAll on this view.
	 */
	int coverWidth;
	DiscoveryModel model;

	public SquareView(Context context) {
		// This passes a null activity, so initListView reads the screen width from the resources.
		this(context, null, null);

	}

	public SquareView(Context context, AttributeSet attrs, Activity activity) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SquareView);
		this.context = context;
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.fragment_discovery, this);
		ta.recycle();

		// Order matters: initHeader fills sameCityImages and finds listView, and initListView uses
		// both.
		initImageArray();
		initHeader();
		initListView();

		// DiscoverRefreshListener replaces this same field on each pull-to-refresh.
		loadTask = new DiscoveryLoadTask(this, true);
		loadTask.execute(new String[] { "" });
	}

	/**
	 * 初始化存放同城宝宝的图片数组
	 */
	private void initImageArray() {
		sameCityImages = new ImageView[4];
	}

	/**
	 * 更新页面
	 * 
	 * @param model
	 */
	void updateView(DiscoveryModel model) {
		this.model = null;
		this.model = model;
		adapter.notifyDataSetChanged();
		// 更新随手拍活动头部
		ActivityItem item = model.getLatestActivity();
		if (item != null) {
			// 更新随手拍信息
			TextView activityNameText = (TextView) headerView.findViewById(R.id.header_view_img_title);
			TextView activityTimesText = (TextView) headerView.findViewById(R.id.header_view_img_accomplsh);
			activityNameText.setText(item.getName());
			// The count gets the suffix 人次参与, e.g. 12 becomes "12人次参与".
			activityTimesText.setText(item.getAccomplishedTimes() + "人次参与");

			ImageLoader.getInstance().displayImage(item.getSampleImage(), coverImage,
					ImageOptionsInfo.getImageOptions());
		}

		ActivityItem lastItem = model.getLastActivity();
		if (lastItem != null) {
			if (!TextUtils.isEmpty(lastItem.getName())) {
				TextView lastActivityNameText = (TextView) headerView.findViewById(R.id.last_random_photo);
				lastActivityNameText.setText("上期主题: " + lastItem.getName());
			}
		}

		// 更新同城宝宝的信息
		DiscoverySameCityBabyModel cityBabyModel = model.getSameCityFeeds();
		// Without same-city data the whole section is hidden; with data, the thumbnail task starts
		// only when imageUrls is non-empty.
		if (cityBabyModel != null) {
			LinearLayout layout = (LinearLayout) headerView.findViewById(R.id.same_city_baby_layout);
			layout.setVisibility(View.VISIBLE);
			layout.setOnClickListener(new SameCityClickListener(this, cityBabyModel));

			TextView nullBabyText = (TextView) headerView.findViewById(R.id.null_baby_text);
			nullBabyText.setText(cityBabyModel.tag.getName());

			TextView tagCountText = (TextView) headerView.findViewById(R.id.tag_text);
			tagCountText.setText("" + cityBabyModel.count + "记录");

			if (!TextUtils.isEmpty(cityBabyModel.imageUrls)) {
				SquareImageLayoutTask imageTask = new SquareImageLayoutTask(this, cityBabyModel);
				imageTask.start();
			}
		} else {
			headerView.findViewById(R.id.same_city_baby_layout).setVisibility(View.GONE);
		}
	}

	
	/**
	 * Reports a tag_click event to the analytics agent, with the tag name stored under the key
	 * tag_click.
	 */
	void trackTagClick(String tagName) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("tag_click", tagName);
		MobclickAgent.onEvent(context, "tag_click", map);
	}

	private void initHeader() {
		headerView = LayoutInflater.from(this.context).inflate(R.layout.fragment_discovery_header_view, null);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Adding the header shifts list positions, so TagItemClickListener subtracts the header
		// count from click positions.
		listView.getRefreshableView().addHeaderView(headerView);

		coverImage = (ImageView) headerView.findViewById(R.id.header_view_img);

		for (int i = 1; i < 5; i++) {
			int id = getResources().getIdentifier("fra_discovery_same_city_img" + i, "id",
					this.context.getPackageName());
			sameCityImages[i - 1] = (ImageView) headerView.findViewById(id);
			// Gives each thumbnail a layout height equal to its layout width.
			sameCityImages[i - 1].getLayoutParams().height = sameCityImages[i - 1].getLayoutParams().width;

		}
	}

	private void initListView() {
		listView.setMode(Mode.BOTH);
		listView.setMode(Mode.PULL_FROM_START);
		adapter = new RecommendTagAdapter(this);
		listView.setAdapter(adapter);

		headerView.findViewById(R.id.header_view_img_layout).setOnClickListener(new SquareActivityClickListener(this));
		DisplayMetrics dm = new DisplayMetrics();
		// Without an activity the metrics come from the resources.
		if (activity != null) {
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		} else {
			dm.setTo(getResources().getDisplayMetrics());
		}
		int small = dm.widthPixels;
		// The cover is half the screen width tall, e.g. a screen 1080 pixels wide gives a height
		// of 540.
		coverImage.getLayoutParams().height = small / 2;

		// Fires on a later layout pass, once the first thumbnail has a measured width.
		sameCityImages[0].getViewTreeObserver().addOnGlobalLayoutListener(new ImageWidthLayoutListener(this));

		headerView.findViewById(R.id.header_view_tag).setOnClickListener(new ActivityListClickListener(this));

		listView.setOnItemClickListener(new TagItemClickListener(this));

		listView.setOnRefreshListener(new DiscoverRefreshListener(this));
	}

}
