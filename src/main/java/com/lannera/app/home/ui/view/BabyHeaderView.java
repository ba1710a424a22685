/*
 * Header panel that pages through the user's babies and shows counters for the selected one, plus
 * the user's own feed, follower and following counts. Babies come from FeedManager, and each one
 * gets a BabyBasicInfoView held in a ViewPager, with a row of dots marking the current page. Page
 * selection, updateCurrentBaby and updateBabies all change currentBaby or the baby list and then
 * call refresh. refresh rewrites the counters, redraws every card and rebuilds the dots. Only the
 * constructor taking a BabyChangeListener inflates the layout and looks up these views.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.BabyItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.home.ui.adapter.BabyInfoPagerAdapter;
import com.lannera.common.DeviceInfo;
import com.lannera.common.util.LogUtil;
import com.lannera.commonui.widget.MyViewPager;
import com.lannera.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class BabyHeaderView extends RelativeLayout implements
		OnPageChangeListener {
	private BabyDescView feedView;
	private Context context;
	private MyViewPager viewPager;
	private BabyInfoPagerAdapter adapter;
	private List<BabyBasicInfoView> basicInfoViews;
	private List<BabyItem> babies;
	private BabyDescView vaccinView;
	private BabyDescView collectView;
	private BabyDescView attentionView;
	BabyItem currentBaby;
	private LinearLayout indicatorLayout;
	private List<ImageView> indicators = new ArrayList<ImageView>();
	private BabyDescView fansView;
	private BabyChangeListener changeListener;

	public BabyHeaderView(Context context) {
		super(context);
		this.context = context;
	}

	public BabyHeaderView(Context context, AttributeSet attrs) {
		this(context);
		this.context = context;
	}

	public BabyHeaderView(Context context, BabyChangeListener changeListener) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.article_header_layout,
				this);
		initViews(context);
		bindListeners(context);
		this.changeListener = changeListener;
		this.context = context;
	}

	/**
	 * Matches the id of each item's getBaby() against currentBaby's id. With no match it returns
	 * the last index, for example 2 for three babies, or -1 for an empty list, in which case no
	 * dot is highlighted.
	 */
	private int currentBabyIndex() {
		int i = 0;
		for (BabyItem baby : babies) {
			if (baby.getBaby().getId() == currentBaby.getId()) {
				return i;
			}
			i++;
		}
		return babies.size() - 1;
	}

	private void bindListeners(Context context) {
		vaccinView.setOnClickListener(new VaccinClickListener(this, context));
		fansView.setOnClickListener(new FansClickListener(this, context));
		attentionView
				.setOnClickListener(new AttentionClickListener(this, context));
		collectView.setOnClickListener(new CollectArticleClickListener(this,
				context));
		// Page changes reach onPageSelected, which keeps currentBaby in step with the visible
		// card.
		viewPager.setOnPageChangeListener(this);
		findViewById(R.id.baby_icon_edit_view).setLongClickable(true);
	}

	private void initViews(Context context) {
		viewPager = (MyViewPager) findViewById(R.id.baby_infos_viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.baby_info_indicators_layout);
		basicInfoViews = new ArrayList<BabyBasicInfoView>();
		LogUtil.appError("========================================"
				+ System.currentTimeMillis());
		babies = FeedManager.getInst().getBabys();
		for (int i = 0; i < babies.size(); i++)
			basicInfoViews.add(new BabyBasicInfoView(context, babies.get(i)));
		adapter = new BabyInfoPagerAdapter(basicInfoViews);
		viewPager.setAdapter(adapter);
		LogUtil.appError("========================================"
				+ System.currentTimeMillis());
		viewPager.setCurrentItem(0);
		// An empty list still leaves a non-null currentBaby, so refresh and currentBabyIndex can
		// read it.
		if (!babies.isEmpty()) {
			currentBaby = babies.get(0);
		} else
			currentBaby = new BabyItem();

		// These lookups must come before the refresh call below, which writes into the counter
		// views.
		vaccinView = (BabyDescView) findViewById(R.id.vaccin_view);
		fansView = (BabyDescView) findViewById(R.id.fans_view);
		attentionView = (BabyDescView) findViewById(R.id.attention_view);
		collectView = (BabyDescView) findViewById(R.id.article_collect_view);
		feedView = (BabyDescView) findViewById(R.id.feed_quantity_view);

		// Uses AbsListView layout params, which a list needs on its header rows, with screen width
		// and a fixed dimension as height.
		setLayoutParams(new AbsListView.LayoutParams(DeviceInfo.getInstance()
				.getmScreenWidth(), context.getResources()
				.getDimensionPixelSize(R.dimen.id_header_height)));
		refresh(context);
		LogUtil.appError("========================================"
				+ System.currentTimeMillis());
	}

	private void initIndicators(Context context) {
		// Dots are rebuilt from scratch on each call: one 4dp square per adapter page with 4dp
		// side margins, and the dot at currentBabyIndex gets the highlighted drawable.
		indicatorLayout.removeAllViews();
		indicators.clear();
		if (View.GONE == indicatorLayout.getVisibility()) {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DeviceInfo.dip2px(App.getApp(), 4),
				DeviceInfo.dip2px(App.getApp(), 4));
		params.leftMargin = DeviceInfo.dip2px(App.getApp(), 4);
		params.rightMargin = DeviceInfo.dip2px(App.getApp(), 4);
		int index = currentBabyIndex();
		for (int i = 0; i < adapter.getCount(); i++) {
			ImageView indicator = new ImageView(context);
			indicator.setLayoutParams(params);
			indicator.setBackgroundResource(R.drawable.personinformation_updata_point);
			if (i == index) {
				indicator.setBackgroundResource(R.drawable.personinformation_updata_point02);
			}
			indicators.add(indicator);
			indicatorLayout.addView(indicator);
		}
		// A single page hides the dot row; with zero pages the row stays visible but empty.
		if (adapter.getCount() == 1) {
			indicatorLayout.setVisibility(View.GONE);
		}
	}

	private void refresh(Context context) {
		vaccinView.setValueTxt(currentBaby.getVaccinatedCount() + "");
		collectView.setValueTxt(currentBaby.getFavoriteCount() + "");
		updatePersonNum();
		for (BabyBasicInfoView view : basicInfoViews) {
			view.initView();
		}
		initIndicators(context);
		// Each dot is set to highlighted and then reset unless it sits at the current index, so
		// exactly one stays highlighted when the index is in range.
		int curindex = currentBabyIndex();
		for (int i = 0; i < indicators.size(); i++) {
			indicators.get(i).setBackgroundResource(
					R.drawable.personinformation_updata_point02);
			if (curindex != i)
				indicators.get(i).setBackgroundResource(
						R.drawable.personinformation_updata_point);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		currentBaby = babies.get(index);
		if (changeListener != null) {
			// The listener is told about the new baby before the header redraws.
			changeListener.updateCurrentBaby(currentBaby);
		}
		refresh(context);
	}

	public void updateBabies() {
		// Rebuilds every card from FeedManager's current list. currentBaby is kept, so if it is no
		// longer in the list, the dots fall back to the last baby through currentBabyIndex.
		basicInfoViews = new ArrayList<BabyBasicInfoView>();
		babies = FeedManager.getInst().getBabys();
		for (BabyItem baby : babies)
			basicInfoViews.add(new BabyBasicInfoView(context, baby));
		adapter.setViewList(basicInfoViews);
		adapter.notifyDataSetChanged();
		refresh(context);
	}

	public void updateCurrentBaby(BabyItem currentBaby) {
		this.currentBaby = currentBaby;
		refresh(context);
	}

	/**
	 * Reads the counts from the app's UserInfo on each call; refresh calls it, and it can also be
	 * called alone when only these counts change.
	 */
	public void updatePersonNum() {
		UserInfo user = App.getApp().getUserInfo();
		feedView.setValueTxt(user.getFeedCount() + "");
		fansView.setValueTxt(user.getFollowerCount() + "");
		attentionView.setValueTxt(user.getFollowingCount() + "");
	}

}
