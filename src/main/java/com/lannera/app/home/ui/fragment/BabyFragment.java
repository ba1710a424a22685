/*
 * Shows the home screen for the user's current baby, or an add-baby screen when the user has no
 * babies. The baby screen holds a pull-to-refresh feed timeline with a header, a list of family
 * relations, an invite bar and an upload tip. The inflated layout is kept in rootView and reused
 * on later onCreateView calls. The first baby in the user's list starts as current, and
 * updateCurrentBaby replaces it, refreshing relations, header and feeds. Broadcasts handled in
 * updateOnReceive drive later refreshes from data held by FeedManager and the app's user info.
 */
package com.lannera.app.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.api.vo.RelationItem;
import com.lannera.app.App;
import com.lannera.app.BabyInfoManager;
import com.lannera.app.home.ui.adapter.CardViewFactory;
import com.lannera.app.home.ui.adapter.FeedAdapter;
import com.lannera.app.home.ui.adapter.RelationAdapter;
import com.lannera.app.home.ui.view.BabyChangeListener;
import com.lannera.app.home.ui.view.BabyHeaderView;
import com.lannera.app.home.ui.view.ShareTipView;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.CommonTitleBar;
import com.lannera.service.FeedUploader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.lannera.app.R;

public class BabyFragment extends MainFragment implements BabyChangeListener{
	
	/**
	 * Created on the thread that builds the fragment and passed to every updateFeedList call.
	 */
	Handler handler = new Handler();
	
	private TextView inviteText;
	View inviteBar;
	private View inviteCard;
	
	private TextView uploadTipView;
	
	private CommonTitleBar titleBar;
	private PullToRefreshListView refreshView;
	private ListView listView;
	private ShareTipView shareTipView;
	
	private FeedAdapter feedAdapter;
	private RelationAdapter relationAdapter;
	private BabyHeaderView headerView;
	
	View guideView;
	
	private void showGuide() {
		// The first-guide flag is cleared before the overlay is added, so the overlay is shown
		// only the first time this check passes.
		if (App.getAppInstance().getAppInfo().isFirstGuide()) {
			App.getAppInstance().getAppInfo().setFirstGuide(false);
			guideView = new View(getActivity());
			
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			guideView.setBackgroundResource(R.color.fade);
			
			((ViewGroup) rootView).addView(guideView, lp);
			
			guideView.setOnClickListener(new GuideClickListener(this));
		}
	}
	
	private void initViews(View view) {
		titleBar = (CommonTitleBar) view.findViewById(R.id.title_bar);
		
		refreshView = (PullToRefreshListView) view.findViewById(R.id.baby_refresh_view);
		// BOTH lets the feed be pulled from the top and from the bottom.
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		
        headerView = CardViewFactory.getInst().getBabyHeaderView(getActivity(), BabyFragment.this);
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		refreshView.getRefreshableView().addHeaderView(headerView);
		
		// The adapter starts from the feeds FeedManager already holds for this baby, run through
		// processFeeds.
		feedAdapter = new FeedAdapter(getActivity(), baby, 
				FeedManager.getInst().processFeeds(baby, FeedManager.getInst().getFeedItems(baby)), true);
		refreshView.setAdapter(feedAdapter);
		
		listView = (ListView) view.findViewById(R.id.baby_list_view);
		relationAdapter = new RelationAdapter(getActivity(), baby.getRelationDetails());
		listView.setAdapter(relationAdapter);
		
		uploadTipView = (TextView) view.findViewById(R.id.upload_tip);
		uploadTipView.setVisibility(View.GONE);
		
		inviteText = (TextView) view.findViewById(R.id.invite_text);
		inviteBar = view.findViewById(R.id.invite_bar);
		
		inviteCard = view.findViewById(R.id.invite_card);
		shareTipView = (ShareTipView) view.findViewById(R.id.share_tip);
		// Reads baby and the invite views assigned above, so it must stay last.
		refreshInviteBar();
		
	}
	boolean headerVisible = true;
	/**
	 * Slides the relation list by twice its own height: showing moves it from -2 heights to 0, and
	 * hiding moves it from 0 to -2 heights.
	 */
	void showHeaderView(boolean visible) {
		TranslateAnimation show;
		if (visible) {
			show = new TranslateAnimation(
            		TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
            		TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
            		TranslateAnimation.RELATIVE_TO_SELF, -2.0f, 
            		TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			headerVisible = true;
		} else {
			show = new TranslateAnimation(
            		TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
            		TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
            		TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
            		TranslateAnimation.RELATIVE_TO_SELF, -2.0f);
			headerVisible = false;
		}
		show.setDuration(800);
		// Keeps the list at its end position after the 800 ms animation, because the animation
		// alone does not move the view's layout.
		show.setFillAfter(true);
		listView.startAnimation(show);
		scheduleAutoHide();
	}
	
	private void bindListeners() {
		titleBar.setLeftBtnOnclickListener(new FamilyClickListener(this));
		titleBar.setRightBtnOnclickListener(new BabySettingClickListener(this));
		refreshView.setOnRefreshListener(new PullRefreshListener(this));
		
		refreshView.setOnScrollListener(new FeedScrollListener(this));
		
		uploadTipView.setOnClickListener(new UploadClickListener(this));
	}
	
	BabyItem baby;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = null;
		// A cached root is detached from its old parent first, since a view that already has a
		// parent cannot be added to another container.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();  
			if (parent != null) {  
				parent.removeView(rootView);  
			}  
			view = rootView;
		} else {
			// With no babies the empty layout is returned without being stored in rootView, so
			// each call inflates it again.
			if (App.getAppInstance().getUserInfo().getBabyItems().size() == 0) {
				// 添加宝贝页面
				view = inflater.inflate(R.layout.fragment_empty, container, false);
				
				titleBar = (CommonTitleBar) view.findViewById(R.id.title_bar);
				titleBar.setLeftBtnOnclickListener(new BabyClickListener(this));
				titleBar.setRightBtnOnclickListener(new SettingClickListener(this));
				
				view.findViewById(R.id.add_baby_button).setOnClickListener(
						new AddBabyClickListener(this));
				view.findViewById(R.id.invite_code_button).setOnClickListener(
						new AddBabyByInviteClickListener(this));
			} else {
				view = inflater.inflate(R.layout.fragment_baby, container, false); 
				
				// The first baby becomes current; baby must be set before initViews, which reads
				// it.
				baby = App.getAppInstance().getUserInfo().getBabyItems().get(0);
				BabyInfoManager.getInst().updatePersonInfo(false);
				BabyInfoManager.getInst().updateBabyInfo(baby.getId());
				initViews(view);
				// Requests 10 feed items for this baby only after the adapter exists.
				FeedManager.getInst().updateFeedList(baby, 10, true, false, handler);
				
				bindListeners();
				// Needs uploadTipView, which initViews assigns.
				showUploadTip();
				
				rootView = view;
				showGuide();
			}
		}
		return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume both put the scroll and header flags back to their starting values.
		scrolling = false;
		headerVisible = true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		scrolling = false;
		headerVisible = true;
	}
	
	public void showUploadTip() {
		String uploadingTip = FeedUploader.getInst().getUploadTips();
		// An empty tip clears and hides the view; a non-empty one is shown and raised above its
		// sibling views.
		if (StringUtils.isNotEmpty(uploadingTip)) {
			uploadTipView.setText(uploadingTip);
			uploadTipView.setVisibility(View.VISIBLE);
			uploadTipView.bringToFront();
		} else {
			uploadTipView.setText("");
			uploadTipView.setVisibility(View.GONE);
		}
	}
	
	boolean scrolling = false;
	
	private void scheduleAutoHide() {
		new ResetScrollFlagThread(this).start();
	}
	
	private void refreshInviteBar() {
		// Collects the relation codes linked to the baby: relation 1 is invited first, then 2, and
		// the bar hides once both exist. For example, codes {2,3} invite type 1, {1,3} invite type
		// 2, and {1,2} hide the bar.
		Set<Integer> relations = new HashSet<Integer>();
		// With no relation details, the bar and its listeners are left as they were.
		if (baby.getRelationDetails() != null) {
			for (RelationItem item : baby.getRelationDetails()) {
				relations.add(item.getRelation());
			}
			int inviteType = 1;
			String inviteText = "爸爸";
			if (!relations.contains(new Integer(1))) {
				inviteType = 1;
				inviteText = "爸爸";
			} else if (!relations.contains(new Integer(2))) {
				inviteType = 2;
				inviteText = "妈妈";
			} else {
				inviteBar.setVisibility(View.GONE);
				return;
			}
			
			inviteBar.setVisibility(View.VISIBLE);
			this.inviteText.setText("赶快邀请" + inviteText + "，一起记录宝贝成长吧！");
			inviteBar.bringToFront();
			this.inviteText.setOnClickListener(new InviteClickListener(this, inviteType));
			inviteCard.setOnClickListener(new HideViewClickListener(this));
		}
	}
	
	private void refreshRelations() {
		relationAdapter.setRelations(baby.getRelationDetails());
		relationAdapter.notifyDataSetChanged();
	}
	
	private void refreshFeeds() {
		List<FeedTimeLineItem> feeds = FeedManager.getInst().getFeedItems(baby);
		feedAdapter.updateFeeds(baby, FeedManager.getInst().processFeeds(baby, feeds));
		feedAdapter.notifyDataSetChanged();
		
		// A first page of 10 is requested only when FeedManager has not yet loaded feeds for this
		// baby, so switching back to a loaded baby does not fetch again.
		if (!FeedManager.getInst().isInited(baby.getId())) {
			FeedManager.getInst().updateFeedList(baby, 10, true, false, handler);
		}
		
		refreshInviteBar();
	}
	
	@Override
	public void updateCurrentBaby(BabyItem item) {
		// Replaced first because every refresh below reads the current baby.
		baby = item;
		refreshRelations();
		headerView.updateCurrentBaby(baby);
		refreshFeeds();
	}
	
	@Override
	public boolean updateOnReceive(Context context, Intent intent) {
		// Actions are handled only when the parent class accepts the intent; the method returns
		// true either way.
		if (super.updateOnReceive(context, intent)) {
			if (intent.getAction().equals("BRAODCAST_UPLOAD")) {
				showUploadTip();
			} else if (intent.getAction().equals("BRAODCAST_GET_BABY_SUCCESS")) {
				List<BabyItem> items = App.getAppInstance().getUserInfo().getBabyItems();
				// Finds the updated copy of the current baby by id; if no baby matches, nothing is
				// refreshed.
				for (int i = 0; i < items.size(); i++) {
					BabyItem item = items.get(i);
					if (item.getId() == baby.getId()) {
						updateCurrentBaby(item);
						return true;
					}
				}
				
			} else if (intent.getAction().equals("BRAODCAST_UPLOADED")) {
				String imagePath = intent.getStringExtra("IMAGE_URI");
				String content = intent.getStringExtra("SHARE_CONTENT");
				boolean refresh = intent.getBooleanExtra("PARAM_NEED_REFRESH", false);
				boolean needShare = intent.getBooleanExtra("PARAM_NEED_SHARE", false);
				if (needShare) {
					shareTipView.setVisibility(View.VISIBLE);
					shareTipView.showShareTips(imagePath, content);
				}
				if (refresh) {
					// Both the current baby and the baby named in the intent get a feed refresh;
					// the second request runs only if the user info still holds that baby.
					long babyId = intent.getLongExtra("babyid", 0);
					FeedManager.getInst().updateFeedList(baby, 10, true, false, handler);
					BabyInfoManager.getInst().updatePersonInfo(false);
					BabyInfoManager.getInst().updateBabyInfoImmediate(baby.getId());
					if (App.getAppInstance().getUserInfo().getBaby(babyId) != null) {
						FeedManager.getInst().updateFeedList(App.getAppInstance()
								.getUserInfo().getBaby(babyId), 10, true, false, handler);						
					}
				}
			} else if (intent.getAction().equals("BRAODCAST_PERSON_UPDATE")) {
				headerView.updatePersonNum();
				headerView.updateBabies();
			} else if (intent.getAction().equals("BRAODCAST_MY_BABY_FEED")) {
				long babyId = intent.getLongExtra("BRAODCAST_BABY_ID", 0);
				boolean fail = intent.getBooleanExtra("PARAM_RESULT_FAIL", false);
				// The adapter is rebuilt only for a successful load of the current baby, but the
				// pull-to-refresh spinner is stopped for every such broadcast.
				if (!fail && baby.getId() == babyId) {
				List<FeedTimeLineItem> feeds = FeedManager.getInst().getFeedItems(baby);
					feedAdapter.updateFeeds(baby, FeedManager.getInst().processFeeds(baby, feeds));
					feedAdapter.notifyDataSetChanged();
				}
				refreshView.onRefreshComplete();
			} else if (intent.getAction().equals("BRAODCAST_BASE_BABY")) {
				headerView.updateBabies();
			} else if (intent.getAction().equals("BRAODCAST_BASE_PERSON")) {
				refreshRelations();
			} else if (intent.getAction().equals("BRAODCAST_DELETE_TIP")) {
				shareTipView.setVisibility(View.GONE);
			} else if (intent.getAction().equals("BRAODCAST_GROWING_TIP")) {
				List<FeedTimeLineItem> feeds = FeedManager.getInst().getFeedItems(baby);
				feedAdapter.updateFeeds(baby, FeedManager.getInst().processFeeds(baby, feeds));
				feedAdapter.notifyDataSetChanged();
			}
		}
		return true;
	}
}
