/*
 * Home screen with five tabs, each backed by a fragment swapped into R.id.tab_content. onCreate
 * builds the tabs, picks the first one by login state, loads data and registers HomeReceiver,
 * which drives tab switches, badges and first-run overlays until onDestroy unregisters it.
 * TabChangeListener, HomeReceiver and showTab(int) all change the selected tab through
 * showTab(String). Guide overlays are added to rootLayout and removed by the click listeners in
 * this package through the package-visible view fields.
 */
package com.lannera.app.home.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TabHost;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.lannera.addon.data.GrowingTipCache;
import com.lannera.addon.data.MessageManager;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.app.App;
import com.lannera.app.BabyInfoManager;
import com.lannera.app.R;
import com.lannera.app.camera.CameraManager;
import com.lannera.app.home.ui.adapter.CardViewFactory;
import com.lannera.app.home.ui.fragment.BabyFragment;
import com.lannera.app.home.ui.fragment.EmptyFragment;
import com.lannera.app.home.ui.fragment.FeedsListFragment;
import com.lannera.app.home.ui.fragment.MainFragment;
import com.lannera.app.home.ui.fragment.MessageFragment;
import com.lannera.app.home.ui.fragment.NewDiscoveryFragment;
import com.lannera.app.home.ui.view.EmptyTabContentFactory;
import com.lannera.app.home.ui.view.TabIndicator;
import com.lannera.app.login.LoginHelper;
import com.lannera.app.welcome.GuideActivity;
import com.lannera.common.DeviceInfo;
import com.lannera.common.basic.BaseFragmentActivity;
import com.lannera.common.util.GetuiUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.common.util.SwitchUtil;
import com.lannera.model.MessageInfo;
import com.lannera.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HomeTabActivity extends BaseFragmentActivity {

	private FragmentTransaction fragmentTransaction;
	/**
	 * Tag-to-fragment map shared with HomeReceiver, which forwards each broadcast to every value;
	 * refreshTab swaps in a new baby fragment.
	 */
	Map<String, MainFragment> fragments = new HashMap<String, MainFragment>();

	private TabHost tabHost;
	private View headerView;
	/**
	 * LinkedHashMap so iteration follows insertion order, which makes tabs get added to the
	 * TabHost in tabTags order.
	 */
	private Map<String, TabIndicator> tabIndicators = new LinkedHashMap<String, TabIndicator>();
	/**
	 * Tab tags by index; showTab(int) and the broadcast tab indexes (3 = "feed", 0 = "baby") rely
	 * on this order.
	 */
	private List<String> tabTags = new ArrayList<String>();

	ViewGroup rootLayout;
	
	View cameraGuideView;
	View guideView;
	ListView feedListView;
	ImageView hotTipArrow;
	ImageView newPhotoArrow;
	View babyHelperView;
	View newPhotoTitleView;
	

	private TabIndicator createTabIndicator(int icon) {
		TabIndicator indicator = new TabIndicator(this);
		indicator.setIcon(icon);
		return indicator;
	}

	/**
	 * Only these actions reach HomeReceiver; an action must be added here as well as handled
	 * there.
	 */
	private void registerBroadcastActions() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("BRAODCAST_UPLOADED");
		filter.addAction("BRAODCAST_MSG_SUMMARY");
		filter.addAction("BRAODCAST_DELETE_TIP");
		filter.addAction("BRAODCAST_UPLOAD");
		filter.addAction("BRAODCAST_GET_BABY_SUCCESS");
		filter.addAction("BRAODCAST_PERSON_UPDATE");
		filter.addAction("BRAODCAST_BASE_BABY");
		filter.addAction("BRAODCAST_BASE_PERSON");
		filter.addAction("BRAODCAST_JUMP_PAGE");
		filter.addAction("BRAODCAST_JUMP_SUBPAGE");
		filter.addAction("BRAODCAST_REFRESH_TAB");
        filter.addAction("BRAODCAST_MY_BABY_FEED");
        filter.addAction("BRAODCAST_GROWING_TIP");
        filter.addAction("BRAODCAST_LOGOUT");
		registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new HomeReceiver(this);

	void switchPage(String toPage) {
		if (StringUtils.isNotBlank(toPage)) {
			SwitchUtil.switchPage(this, toPage);
		}
	}

	/**
	 * Called only for a logged-in user from onCreate: refreshes growing and hot tips and the
	 * message summary, then requests info for each of the user's babies by id.
	 */
	private void loadBabyData() {
		GrowingTipCache.getIns().initGrowingTips();
		GrowingTipCache.getIns().iniHotTips();

		MessageManager.getInst().updateMessageSummary();
		
		UserInfo userInfo = App.getApp().getUserInfo();
		List<BabyItem> items = userInfo.getBabyItems();
		for (int i = 0; i < items.size(); i++) {
			BabyItem item = items.get(i);
			BabyInfoManager.getInst().updateBabyInfo(item.getId());
		}
	}
	
	/**
	 * Adds the camera guide overlay only on first run and only when the user has a parent record
	 * and exactly one baby; it needs rootLayout, so it must run after onCreate assigns it.
	 */
	final void showCameraGuide() {
		UserInfo userInfo = App.getApp().getUserInfo();
		if (App.getApp().getSettingInfo().isFrist()) {
			if (userInfo.getParent() != null 
					&& userInfo.getBabyItems() != null
					&& userInfo.getBabyItems().size() == 1) {
				cameraGuideView = LayoutInflater.from(this).inflate(R.layout.view_activity_home_fade, null);
				LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				rootLayout.addView(cameraGuideView, params);
				// Swallows taps outside the button so the screen under the overlay can't be used
				// until the camera button clears it.
				cameraGuideView.setOnClickListener(new OverlayClickListener(
						HomeTabActivity.this));
				cameraGuideView.findViewById(R.id.open_camera_btn)
					.setOnClickListener(new FirstRunCameraListener(HomeTabActivity.this));
				ImageView anim = (ImageView) cameraGuideView.findViewById(R.id.open_camera_anim);
				AnimationDrawable drawable = (AnimationDrawable) anim.getDrawable();
				drawable.start();
			}
		}
	}	

    /**
     * Second guide step, called by GuideClickListener after initGuide set feedListView; anchors a
     * title card at the list's fifth visible child (index 4) and an animated arrow above it.
     */
    final void showNewPhotoGuide() {
        int[] location = new int[2];
        feedListView.getChildAt(4).getLocationOnScreen(location);
        LayoutParams helperParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // getLocationOnScreen gives screen coordinates; subtracting the status bar height turns
        // them into rootLayout margins, e.g. a child at y=500 with a 50-pixel bar gives topMargin
        // 450.
        helperParams.topMargin = location[1] - DeviceInfo.getInstance().getStatusHeight(HomeTabActivity.this);
        newPhotoTitleView = CardViewFactory.getInst().getNewPhotoTitle(HomeTabActivity.this);
        rootLayout.addView(newPhotoTitleView, helperParams);
        
        newPhotoArrow = new ImageView(this);
        newPhotoArrow.setBackgroundResource(R.drawable.new_photo_arrow);
        LayoutParams arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The arrow sits one child height higher: with a 120-pixel child, 450 - 120 = 330.
        arrowParams.topMargin = location[1] - DeviceInfo.getInstance().getStatusHeight(HomeTabActivity.this)
                - feedListView.getChildAt(4).getMeasuredHeight() ;
        arrowParams.leftMargin = DeviceInfo.dip2px(HomeTabActivity.this, 10);
        rootLayout.addView(newPhotoArrow, arrowParams);

        // Slides the arrow in from one own width to the left while fading from 0.1 to full alpha
        // over 1000 ms; fillAfter keeps the final state when it ends.
        TranslateAnimation arrowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                -1f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);

        final AnimationSet set = new AnimationSet(true);
		set.addAnimation(arrowAnimation);
		set.addAnimation(alphaAnimation);
		set.setDuration(1000);
		set.setFillAfter(true);
		newPhotoArrow.startAnimation(set);
	}

	/**
	 * Index 2, "camera", has an indicator with no icon and an EmptyFragment; showTab returns early
	 * for it.
	 */
	private void initTabs() {

		tabTags.add("baby");
		tabTags.add("discovery");

		tabTags.add("camera");

		tabTags.add("feed");
		tabTags.add("message");

		tabIndicators.put(tabTags.get(0),
				createTabIndicator(R.drawable.tab_icon_baby));
		tabIndicators.put(tabTags.get(1),
				createTabIndicator(R.drawable.tab_icon_discovery));
		tabIndicators.put(tabTags.get(2), new TabIndicator(this));

		tabIndicators.put(tabTags.get(3),
				createTabIndicator(R.drawable.tab_icon_feed));
		tabIndicators.put(tabTags.get(4),
				createTabIndicator(R.drawable.tab_icon_message));

		fragments.put(tabTags.get(0), new BabyFragment());
		fragments.put(tabTags.get(1), new NewDiscoveryFragment());
		fragments.put(tabTags.get(2), new EmptyFragment());
		fragments.put(tabTags.get(3), new FeedsListFragment());
		fragments.put(tabTags.get(4), new MessageFragment());

		tabHost = (TabHost) findViewById(R.id.tab_host);
		tabHost.setup();
		for (Map.Entry<String, TabIndicator> entry : tabIndicators.entrySet()) {
			// Every tab gets empty content from EmptyTabContentFactory; the real page is the
			// fragment showTab puts into R.id.tab_content.
			tabHost.addTab(tabHost.newTabSpec(entry.getKey())
					.setIndicator(entry.getValue())
					.setContent(new EmptyTabContentFactory(this)));
		}
		tabHost.setOnTabChangedListener(new TabChangeListener(HomeTabActivity.this));
		tabHost.setCurrentTab(0);

	}

	private void bindHeaderClick() {
		headerView.setOnClickListener(new OpenCameraListener(HomeTabActivity.this));
	}

	private void initHeaderView() {
		headerView = findViewById(R.id.header_view);
	}

	private long lastBackPressTime;

	/**
	 * Pops the fragment back stack first; with nothing to pop, a second press within 1200 ms exits
	 * the app, e.g. presses at 1000 and 2000 exit, at 1000 and 2500 only show the hint again.
	 * Returns true so the key is consumed.
	 */
	private boolean handleBackPress() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStackImmediate();
		} else {
			long time = System.currentTimeMillis();

			// A stored time ahead of the current clock (clock set back) is discarded so the next
			// press starts a fresh pair.
			if (lastBackPressTime > time)
				lastBackPressTime = 0L;

			if (lastBackPressTime <= 0L || time - lastBackPressTime > 1200L) {
				toast("再次点击返回退出小不点", Toast.LENGTH_SHORT);
				lastBackPressTime = time;
			} else {
				App.getApp().exit();
			}
		}
		return true;
	}

	/**
	 * Badges show counts capped at 99 (150 shows "99"), and the tab currently selected shows none.
	 */
	final void updateTabRedPoints() {
		MessageInfo info = App.getApp().getMessageInfo();
		if (info.getFeedCount() > 0) {
			if ("feed".equals(tabHost.getCurrentTabTag())) {
				tabIndicators.get("feed").hiddenPoint();
			} else if (info.getFeedCount() > 99) {
				tabIndicators.get("feed").setRedPoint("99");
			} else {
				tabIndicators.get("feed").setRedPoint(
						info.getFeedCount() + "");
			}
		} else {
			tabIndicators.get("feed").hiddenPoint();
		}

		int msgCount = App.getApp().getMessageInfo().getMessageCount();
		if (msgCount > 0) {
			int pointNum = msgCount > 99 ? 99 : msgCount;
			if ("message".equals(tabHost.getCurrentTabTag())) {
				tabIndicators.get("message").hiddenPoint();
			} else {
				tabIndicators.get("message").setRedPoint(pointNum + "");
			}
		} else {
			tabIndicators.get("message").hiddenPoint();
		}
	}

	/**
	 * Sub-page requested by BRAODCAST_JUMP_SUBPAGE, written by HomeReceiver before showTab and
	 * read by fragments through getInitSubPage.
	 */
	int subPage = 0;

	public int getInitSubPage() {
		return subPage;
	}

	/**
	 * First guide step: covers the screen with guideView, scrolls the baby list by 200 pixels, and
	 * anchors the hot-tip helper card and an animated arrow at the fourth visible row (index 3).
	 * The baby fragment's view must already exist, since the list is looked up through it.
	 */
	public void initGuide() {
		guideView = LayoutInflater.from(this).inflate(R.layout.view_activity_home_guide, null);
		LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.addView(guideView, params);
		guideView.setOnClickListener(guideClickListener);

		PullToRefreshListView refreshListView = (PullToRefreshListView) fragments
				.get("baby").getView()
				.findViewById(R.id.baby_refresh_view);
		feedListView = refreshListView.getRefreshableView();
		// Helper and arrow are added only when the list has more than four items; guideView is
		// added either way.
		if (feedListView.getCount() > 4) {
			feedListView.scrollBy(0, 200);
			
			int[] location = new int[2];
			feedListView.getChildAt(3).getLocationOnScreen(location);
			LayoutParams helperParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Same screen-to-rootLayout conversion as showNewPhotoGuide: screen y minus status bar
			// height.
			helperParams.topMargin = location[1] - DeviceInfo.getInstance().getStatusHeight(HomeTabActivity.this);
			FeedTimeLineItem item = new FeedTimeLineItem(GrowingTipCache.getIns().getHotTitle());
			babyHelperView = CardViewFactory.getInst().getBabyHelper(HomeTabActivity.this, item);
			rootLayout.addView(babyHelperView, helperParams);
			
			hotTipArrow = new ImageView(this);
			hotTipArrow.setBackgroundResource(R.drawable.hot_tip_arrow);
			LayoutParams arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			arrowParams.topMargin = location[1] - DeviceInfo.getInstance().getStatusHeight(HomeTabActivity.this)
			        - feedListView.getChildAt(3).getMeasuredHeight() ;
			arrowParams.leftMargin = DeviceInfo.dip2px(HomeTabActivity.this, 10);
			rootLayout.addView(hotTipArrow, arrowParams);
			
			TranslateAnimation arrowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
		              -1f, Animation.RELATIVE_TO_SELF, 0,
		              Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

		  AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);

		  final AnimationSet set = new AnimationSet(true);
	      set.addAnimation(arrowAnimation);
	      set.addAnimation(alphaAnimation);
	      set.setDuration(1000);
	      set.setFillAfter(true);
	      hotTipArrow.startAnimation(set);
		}
	}
	
	View.OnClickListener guideClickListener = new GuideClickListener(HomeTabActivity.this);

	/**
	 * Order matters: initTabs must run before showTab and updateTabRedPoints, which use tabHost
	 * and tabIndicators, and rootLayout is assigned before registerBroadcastActions so broadcast
	 * handlers that add overlays find it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		App.getApp().startStrickMode();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		GetuiUtil.getInst().init();
		UmengUpdateAgent.update(this);

		initTabs();

		// A logged-out user starts on "discovery", since showTab would send "baby" to login.
		if (!App.getApp().getUserInfo().isLogin()) {
			showTab(tabTags.get(1));
		} else {
			showTab(tabTags.get(0));
		}
		
		if (App.getApp().getSettingInfo().isAutoOpenCamera()) {
            CameraManager.getInst().openCamera(HomeTabActivity.this);
		}

		updateTabRedPoints();

		initHeaderView();
		bindHeaderClick();

		rootLayout = (ViewGroup) findViewById(R.id.home_tab_layout);

		if (App.getApp().getUserInfo().isLogin()) {
			loadBabyData();
		}

		registerBroadcastActions();

		// GuideActivity marks AppInfo as first-run done; until then it opens over the home screen
		if (!App.getApp().getAppInfo().isFirst()) {
			startActivity(new Intent(this, GuideActivity.class));
		}
	}

	/**
	 * Unregisters the receiver registered in onCreate, so broadcasts stop reaching this finished
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * Back key goes to handleBackPress; if it throws, the error is printed and the key falls
	 * through to default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				return handleBackPress();
			} catch (Throwable e) {
				e.printStackTrace();
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onEvent(this, "tag_click");
		super.onResume();
	}

	/**
	 * Only "baby" is handled: a new BabyFragment replaces the content and is put under "baby" in
	 * fragments, so later broadcasts go to the new instance; commitAllowingStateLoss lets this run
	 * even after the activity state is saved.
	 */
	public void refreshTab(String tag) {
		if ("baby".equals(tag)) {
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			BabyFragment fragment = new BabyFragment();
			fragmentTransaction.replace(R.id.tab_content, fragment);
			fragments.remove(fragments.get(tag));
			fragments.put("baby", fragment);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Indexes outside 0..4 fall back to 0, e.g. 7 shows "baby".
	 */
	public void showTab(int index) {
		if( index < 0 || index > 4) {
			index = 0;
		}
		showTab(tabTags.get(index));
	}

	/**
	 * "camera" does nothing, "message" clears the message count, and "baby" without login opens
	 * login instead; otherwise it clears the tab's badge, selects it in the TabHost, swaps in its
	 * fragment and marks its indicator.
	 */
	public void showTab(String tag) {
		if ("camera".equals(tag)) {
			return;
		} else if ("message".equals(tag)) {
			App.getApp().getMessageInfo().setMessageCount(0);
		} else if (!App.getApp().getUserInfo().isLogin()
				&& "baby".equals(tag)) {
			LoginHelper.getInst().jumpToLogin(this);
			return;
		}
		tabIndicators.get(tag).hiddenPoint();

		tabHost.setCurrentTab(tabTags.indexOf(tag));

		MainFragment fragment = fragments.get(tag);

		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.tab_content, fragment);
		fragmentTransaction.commitAllowingStateLoss();

		showTabSelected(tag);
	}

	/**
	 * Marks selected only the indicator whose key equals tag and clears the rest; a null tag
	 * throws.
	 */
	public void showTabSelected(String tag) {
		Iterator<Entry<String, TabIndicator>> it = tabIndicators.entrySet()
				.iterator();
		while (it.hasNext()) {
			Entry<String, TabIndicator> entry = it.next();
			if (tag.equals(entry.getKey())) {
				entry.getValue().setSelected(true);
			} else {
				entry.getValue().setSelected(false);
			}
		}
	}
	
}
