/*
 * Shows one day's feed photos for a baby in a pull-to-refresh grid. onCreate reads the day, the
 * baby id and an ownership flag from the intent, builds the views, binds the listeners, and starts
 * a DailyFeedsLoader with the baby id and the day. The activity is also the FeedListProvider for
 * its FeedDetailAdapter. Through that role it exposes the feed list, the selected set and the
 * editing flag that it shares with the separate listener classes.
 */
package com.lannera.app.baby.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.R;
import com.lannera.app.baby.adapter.FeedDetailAdapter;
import com.lannera.app.baby.adapter.FeedListProvider;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.DateUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhotoDetailActivity extends BaseActivity implements
		FeedListProvider {
	/**
	 * Iterators over a CopyOnWriteArrayList work on a snapshot, so changing the list while another
	 * reader iterates it does not throw.
	 */
	List<FeedItemDetail> feeds = new CopyOnWriteArrayList<FeedItemDetail>();
	/**
	 * The selected items, handed to the adapter through getFeedSelected; duplicates are judged by
	 * FeedItemDetail equality.
	 */
	Set<FeedItemDetail> feedSelected = new HashSet<FeedItemDetail>();
	FeedDetailAdapter photoAdapter;
	PullToRefreshGridView photoGrid;
	String babyId;
	String date;
	View headerView;
	private View prevButton;
	private View nextButton;
	boolean editing = false;
	private boolean isOwner;
	int position = 0;

	private void bindListeners() {
		// Only the owner gets the title bar's right button that toggles editing.
		if (isOwner) {
			titleBar.setRightBtnOnclickListener(new EditToggleListener(this));
		}
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		prevButton.setOnClickListener(new SelectAllListener(this));
		nextButton.setOnClickListener(new DeleteClickListener(this));
		photoGrid.setOnRefreshListener(new RefreshListener(this));
	}

	private void initViews(String date) {
		// Non-owners get an empty right text button instead.
		if (!isOwner) {
			titleBar.setRightTxtBtn("");
		}
		// The date extra must be epoch milliseconds as a decimal string; Long.parseLong throws on
		// null or any other text, before the grid is set up.
		headerView = findViewById(R.id.photo_detail_header);
		((TextView) findViewById(R.id.photo_date)).setText(DateUtil.dtFormat(
				new Date(Long.parseLong(date)), "MM月dd日"));

		photoGrid = (PullToRefreshGridView) findViewById(R.id.photo_detail_grid);
		// Only a pull from the end of the grid starts the RefreshListener.
		photoGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		prevButton = findViewById(R.id.photo_bottom_prev);
		nextButton = findViewById(R.id.photo_bottom_next);
		// The activity is passed twice: once as the context and once as the FeedListProvider that
		// the adapter reads from.
		photoAdapter = new FeedDetailAdapter(this, this);
		photoGrid.setAdapter(photoAdapter);
	}

	@Override
	public Set<FeedItemDetail> getFeedSelected() {
		return feedSelected;
	}

	@Override
	public List<FeedItemDetail> getFeeds() {
		return feeds;
	}

	@Override
	public boolean isEditing() {
		return editing;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photodetail);

		this.date = getIntent().getStringExtra("date");
		this.babyId = getIntent().getStringExtra("babyId");
		isOwner = getIntent().getBooleanExtra("isOwner", false);
		// initViews must run before bindListeners, which attaches listeners to the views that
		// initViews finds.
		initViews(date);
		bindListeners();
		DailyFeedsLoader feedsTask = new DailyFeedsLoader(this);
		// The loader receives its parameters in the order baby id, then date.
		feedsTask.execute(new String[] { babyId, date });
	}
}
