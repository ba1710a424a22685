/*
 * Shows a pull-to-refresh list of feed items for one page type, with a loading view shown at the
 * start. Construction inflates the layout and calls init, which wires a FeedRefreshListener and a
 * FeedDetailAdapter built over feedItems and then starts the first FeedLoadTask. The task and the
 * refresh listener work through the package-visible fields.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.R;
import com.lannera.app.home.ui.adapter.FeedDetailAdapter;
import com.lannera.app.login.ui.common.GSFrameLayout4Loading;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新的动态列表 View
 */
public class FeedListView extends RelativeLayout {

	private Context context;
	PullToRefreshListView listView;
	FeedDetailAdapter adapter;
	/**
	 * Starts at 0, which is what init passes as the first load's lastFeedId.
	 */
	int lastFeedId = 0;
	List<FeedItemDetail> feedItems = new ArrayList<FeedItemDetail>();
	int pageType;
	/**
	 * Values for pageType, which is handed unchanged to FeedLoadTask.
	 */
	public static int FOLLOWS = 1;
	public static int FEATURED = 2;
	GSFrameLayout4Loading loadingLayout;

	public FeedListView(Context context, int pageType) {
		super(context);
		this.context = context;
		this.pageType = pageType;
		LayoutInflater.from(context).inflate(R.layout.fragment_discovery_progress, this);
		init();

	}

	public void init() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		loadingLayout = (GSFrameLayout4Loading) findViewById(R.id.loading);
		loadingLayout.showLoadingView();
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new FeedRefreshListener(this));
		adapter = new FeedDetailAdapter(context, feedItems);
		listView.setAdapter(adapter);
		loaddata(lastFeedId, true);
	}

	public void loaddata(long lastFeedId, boolean first) {
		FeedLoadTask task = new FeedLoadTask(this, pageType, lastFeedId, first);
		// Each call builds a new task, because an AsyncTask instance can be executed only once.
		task.execute(new Void[0]);
	}

}
