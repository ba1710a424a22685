/*
 * Tests the home screen's feed tab and holds fixtures that the other feed and search tests import.
 * logIn, logOut, addBaby, post and poster prepare users and feeds on the server through the RPC
 * facades. home launches the app to the home screen, and clickTab, feedList, row and pull act on
 * it as a finger would. The tests cover paging and refreshing the featured and following lists,
 * likes, follows, shares, likers, profiles, tags and addons, and check the screen against what the
 * server returns afterwards. The fixtures act as whoever the app holds as logged in, so the order
 * of calls decides who posts, likes or follows.
 */
package com.lannera.app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.AddBabyRequest;
import com.lannera.api.request.LoginRequest;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.baby.ui.FollowersActivity;
import com.lannera.app.baby.ui.OtherInfoActivity;
import com.lannera.app.discovery.TagOrAddonDetailsActivity;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.home.ui.fragment.FeedsPagerAdapter;
import com.lannera.app.login.ui.LoginActivity;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.commonui.widget.LabelView;
import com.lannera.model.UserInfo;

import it.sephiroth.android.library.widget.HListView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The feed tab: the featured feed of the city and the feed of followed users. */
public class FeedsTest extends AppTestCase {

	// ---- fixtures shared by the home and feed tests ----

	/** Logs the app in as a user signed up before, with the babies the server now holds. */
	public static PersonInfoItem logIn(String mobile) throws Exception {
		final LoginRequest request = new LoginRequest();
		request.setMobile(mobile);
		// The fixed password must match the one the account was created with; the assertion below
		// reports the server's message when it does not.
		request.setPassword("secret1");
		BaseResponse<PersonInfoItem> reply = offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).login(request));
		assertTrue(reply.getMsg(), reply.isSuccess());
		// Storing the returned person makes later calls act as this user.
		App.getAppInstance().getUserInfo().setPersonInfo(reply.getData());
		return reply.getData();
	}

	public static void logOut() {
		UserInfo user = App.getAppInstance().getUserInfo();
		// Clears both token and parent; the tests that call this expect the screens to ask for a
		// login afterwards.
		user.setUserToken(null);
		user.setParent(null);
	}

	/** Adds a baby for the logged-in user and returns its id. */
	public static long addBaby(String nickName) throws Exception {
		final AddBabyRequest request = new AddBabyRequest();
		request.setNickName(nickName);
		// A birthday 100 days back: 100 × 24 × 3600 × 1000 = 8,640,000,000 ms, beyond int range,
		// which the 100L literal keeps from overflowing.
		request.setBirthday(System.currentTimeMillis() - 100L * 24 * 3600 * 1000);
		request.setRelation(2);
		return offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).addBaby(request)).getData().getId();
	}

	/** Posts a public photo of the baby, as the logged-in user, and returns the feed. */
	public static FeedItem post(long babyId, String content, String tags, String addons) throws Exception {
		final FeedItem item = new FeedItem();
		item.setBabyId(babyId);
		item.setContent(content);
		item.setImageUrl("http://images.example/seed/activity-201.png");
		item.setCity("上海");
		item.setRegion("浦东新区");
		item.setSecured(false);
		item.setTags(tags);
		item.setAddons(addons);
		BaseResponse<FeedItem> reply = offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadImage(item));
		// Fails the test with the server's message if the upload is refused.
		assertTrue(reply.getMsg(), reply.isSuccess());
		return reply.getData();
	}

	/** A poster with a baby and count photos, "照片1" (oldest) to "照片count". */
	public static PersonInfoItem poster(String mobile, int count) throws Exception {
		PersonInfoItem user = signUp(mobile, "乐乐妈妈");
		long baby = addBaby("乐乐");
		// Posts oldest first, so 照片count is the newest and heads the lists, which show newest
		// first.
		for (int i = 1; i <= count; i++) {
			post(baby, "照片" + i, null, null);
		}
		return user;
	}

	/** The home screen, started as the launcher starts it, by a user who saw the first-run guide. */
	public static HomeTabActivity home() throws Exception {
		// Marks the first-run guide as seen, so the dispatch screen goes straight on to the home
		// screen.
		App.getAppInstance().getAppInfo().setFirst(true);
		return next(launch(DispatchActivity.class), HomeTabActivity.class);
	}

	/** A tap on a tab's indicator in the home screen's tab bar. */
	public static void clickTab(HomeTabActivity home, String tag) {
		tabIndicator(home, tag).performClick();
		// The always-true wait lets the tapped tab build its content before the caller looks for
		// it.
		waitUntil("the tab's content", () -> true);
	}

	/** A tab's indicator in the tab bar, in the order HomeTabActivity adds the tabs. */
	public static View tabIndicator(HomeTabActivity home, String tag) {
		TabWidget bar = ((TabHost) home.findViewById(R.id.tab_host)).getTabWidget();
		// The tag's index in this list is its child index in the tab bar; for example, "discovery"
		// is child 1.
		return bar.getChildTabViewAt(java.util.Arrays.asList("baby", "discovery", "camera", "feed", "message").indexOf(tag));
	}

	/** The list of a page of the feed tab: 0 featured, 1 following. */
	public static ListView feedList(HomeTabActivity home, int page) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.fra_feed_view_pager);
		// Reads the adapter's pages field directly, so the page need not be the one currently
		// shown.
		View view = ((FeedsPagerAdapter) pager.getAdapter()).pages.get(page);
		return ((PullToRefreshListView) view.findViewById(R.id.listView)).getRefreshableView();
	}

	public static int rows(ListView list) {
		// For example, one pull header, 20 items and one footer give an adapter count of 22 and 20
		// rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The row the list shows for item i, as the list builds it. */
	public static View row(ListView list, int i) {
		// Items start after the header views, so item 0 is adapter position getHeaderViewsCount().
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	/** A finger's pull on a pull-to-refresh list: down at its top, or up at its bottom (again while a layout lags). */
	public static void pull(ListView list, boolean down) {
		// The ListView sits two levels inside its PullToRefreshListView.
		PullToRefreshListView refreshView = (PullToRefreshListView) list.getParent().getParent();
		pull(list, down, () -> refreshView.getState() == PullToRefreshBase.State.REFRESHING);
		// After at most three attempts the list must be refreshing, or the test fails here.
		assertEquals(PullToRefreshBase.State.REFRESHING, refreshView.getState());
	}

	/** The same pull, again until the screen has answered it (for a screen that loads on the pull itself). */
	public static void pull(ListView list, boolean down, BooleanSupplier answered) {
		PullToRefreshListView refreshView = (PullToRefreshListView) list.getParent().getParent();
		// Up to three attempts, stopping once answered holds; a drag can miss while the list has
		// not yet laid out at its selection.
		for (int attempt = 0; attempt < 3 && !answered.getAsBoolean(); attempt++) {
			// Down: position 0 at the top. Up: the last item before the footers, offset by minus
			// the list's height to sit at its bottom; with one header, 20 items and one footer
			// that is 22 - 1 - 1 = 20, the last item.
			list.setSelectionFromTop(down ? 0 : list.getAdapter().getCount() - 1 - list.getFooterViewsCount(), down ? 0 : -list.getHeight());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			long t = SystemClock.uptimeMillis();
			float x = refreshView.getWidth() / 2f;
			// The finger lands 20 px inside the edge it pulls from and moves toward the other
			// edge.
			float from = down ? 20 : refreshView.getHeight() - 20;
			float step = down ? 30 : -30;
			refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
			// Twelve moves of 30 px, 10 ms apart, cover 360 px in 120 ms; the release at 200 ms is
			// at the last point.
			for (int i = 1; i <= 12; i++) {
				refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
			}
			refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, from + 12 * step, 0));
		}
	}

	// ---- jobs ----

	@Test
	public void featuredFeedPagesAndRefreshes() throws Exception {
		// 21 photos, one more than the first page of 20, so a second page is needed for the last
		// one.
		poster("13800000101", 21);
		logOut();
		HomeTabActivity home = home();
		clickTab(home, "feed");
		ListView list = feedList(home, 0);
		waitUntil("the first page", () -> rows(list) == 20);
		assertTrue(texts(row(list, 0)).contains("照片21"));
		assertTrue(texts(row(list, 0)).contains("乐乐妈妈"));

		pull(list, false);
		waitUntil("the next page", () -> rows(list) == 21);
		// Item 20, the 21st, is the oldest photo, 照片1.
		assertTrue(texts(row(list, 20)).contains("照片1"));

		// Logs back in as the poster so the new photo is theirs, under a second baby.
		logIn("13800000101");
		post(addBaby("安安"), "新照片", null, null);
		Thread.sleep(3100); // the live call answers from its 3 s cache until then
		pull(list, true);
		waitUntil("the refreshed first page", () -> texts(row(list, 0)).contains("新照片"));
		// The refresh replaces the list with a new first page of 20 instead of adding to the 21
		// rows.
		assertEquals(20, rows(list));
	}

	public static FeedItemDetail serverFeed(long id) throws Exception {
		return offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).getFeed(id)).getData();
	}

	/** The class of the screen the activity started last, or null. */
	public static String started(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next started
		// screen, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** The home screen on the feed tab, its featured list showing count feeds. */
	static ListView featured(HomeTabActivity home, int count) {
		clickTab(home, "feed");
		ListView list = feedList(home, 0);
		waitUntil("the featured feeds", () -> rows(list) == count);
		return list;
	}

	@Test
	public void followFeedListsFollowedUsersAndPages() throws Exception {
		final PersonInfoItem poster = poster("13800000102", 21);
		signUp("13800000103", "豆豆爸爸");
		// The signed-up viewer follows the poster on the server before the screen opens.
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).doFollow(poster.getParent().getUid()));
		HomeTabActivity home = home();
		clickTab(home, "feed");
		// fra_feed_tab_me moves the pager to page 1, the followed users' feed.
		home.findViewById(R.id.fra_feed_tab_me).performClick();
		assertEquals(1, ((ViewPager) home.findViewById(R.id.fra_feed_view_pager)).getCurrentItem());
		ListView list = feedList(home, 1);
		waitUntil("the followed users' feeds", () -> rows(list) == 20);
		assertTrue(texts(row(list, 0)).contains("照片21"));
		pull(list, false);
		waitUntil("the older feeds", () -> rows(list) == 21);
		assertTrue(texts(row(list, 20)).contains("照片1"));
	}

	@Test
	public void likeUnlikeAndFollowAFeedsCreator() throws Exception {
		poster("13800000104", 1);
		signUp("13800000105", "豆豆爸爸");
		ListView list = featured(home(), 1);
		// The id of item 0, read at the adapter position after the headers.
		long id = list.getAdapter().getItemId(list.getHeaderViewsCount());
		View row = row(list, 0);
		ViewGroup likers = (ViewGroup) row.findViewById(R.id.likers_layout);
		row.findViewById(R.id.like_toggle_view).performClick();
		// The likers area shows the like count, so "1" appears after the like and disappears after
		// the unlike.
		waitUntil("the like", () -> texts(likers).contains("1"));
		assertTrue(serverFeed(id).getFeed().isLiked());
		row.findViewById(R.id.like_toggle_view).performClick();
		waitUntil("the unlike", () -> !texts(likers).contains("1"));
		assertEquals(0, serverFeed(id).getFeed().getLikeCount());

		View follow = row.findViewById(R.id.follow_view);
		follow.performClick();
		waitUntil("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// The follow button hides once the follow succeeds.
		assertEquals(View.GONE, follow.getVisibility());
		assertTrue(serverFeed(id).isHasFollowed());
	}

	@Test
	public void aLoggedOutUserIsSentToLogInToLikeOrFollow() throws Exception {
		poster("13800000108", 1);
		logOut();
		HomeTabActivity home = home();
		ListView list = featured(home, 1);
		long id = list.getAdapter().getItemId(list.getHeaderViewsCount());
		row(list, 0).findViewById(R.id.like_toggle_view).performClick();
		// started consumes the like's intent, so the next check sees only what the follow click
		// started.
		assertEquals(LoginActivity.class.getName(), started(home));
		row(list, 0).findViewById(R.id.follow_view).performClick();
		assertEquals(LoginActivity.class.getName(), started(home));
		waitUntil("idle", () -> true);
		assertEquals(0, serverFeed(id).getFeed().getLikeCount());
		// and sees no followed users' feed
		home.findViewById(R.id.fra_feed_tab_me).performClick();
		waitUntil("idle", () -> true);
		// A logged-out user's following page loads no rows.
		assertEquals(0, rows(feedList(home, 1)));
	}

	@Test
	public void shareAFeedAndAJustUploadedPhoto() throws Exception {
		poster("13800000109", 1);
		HomeTabActivity home = home();
		ListView list = featured(home, 1);
		row(list, 0).findViewById(R.id.footer_share_view).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Picks item 1 of the share dialog; the success toast is what the wait looks for.
		shadowOf(dialog).clickOnItem(1);
		waitUntil("the share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

		// what UploadFeedService broadcasts once a photo is uploaded
		ShadowToast.reset();
		Intent uploaded = new Intent("BRAODCAST_UPLOADED");
		uploaded.putExtra("IMAGE_URI", "http://images.example/seed/activity-202.png");
		uploaded.putExtra("SHARE_CONTENT", "乐乐的成长瞬间，来看看吧！");
		uploaded.putExtra("PARAM_NEED_SHARE", true);
		App.getAppInstance().sendBroadcast(uploaded);
		waitUntil("the broadcast", () -> true);
		View tip = home.findViewById(R.id.fra_feeds_list_share_tip);
		assertEquals(View.VISIBLE, tip.getVisibility());
		HListView items = (HListView) tip.findViewById(R.id.share_list_item);
		// Taps the first item of the share tip's list.
		items.performItemClick(null, 0, 0);
		waitUntil("the tip's share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		tip.findViewById(R.id.share_tips_close).performClick();
		assertEquals(View.GONE, tip.getVisibility());
	}

	@Test
	public void openAFeedsLikersAndItsCreatorsProfile() throws Exception {
		PersonInfoItem poster = signUp("13800000110", "乐乐妈妈");
		final long id = post(addBaby("乐乐"), "照片1", null, null).getId();
		signUp("13800000111", "豆豆爸爸");
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).doLike(id));
		HomeTabActivity home = home();
		ListView list = featured(home, 1);
		ViewGroup likers = (ViewGroup) row(list, 0).findViewById(R.id.likers_layout);
		// Child 1, not child 0, of the likers area opens the likers screen.
		likers.getChildAt(1).performClick();
		FollowersActivity likersScreen = next(home, FollowersActivity.class);
		assertEquals("LIKE", likersScreen.getIntent().getStringExtra("page_type"));
		waitUntil("the likers", () -> texts(likersScreen.getWindow().getDecorView()).contains("豆豆爸爸"));

		row(list, 0).findViewById(R.id.creator_view).performClick();
		Intent profile = shadowOf(home).getNextStartedActivity();
		assertEquals(OtherInfoActivity.class.getName(), profile.getComponent().getClassName());
		// The profile screen gets the creator's uid as otherUser.
		assertEquals(poster.getParent().getUid(), profile.getLongExtra("otherUser", 0));
	}

	@Test
	public void showAFeedsTagsAndOpenATagOrAnAddon() throws Exception {
		signUp("13800000112", "乐乐妈妈");
		// Adds one tag, 萌照, and one addon, id 101, shown below as "#今天".
		post(addBaby("乐乐"), "去公园", "[{\"name\":\"萌照\",\"type\":0,\"x\":300,\"y\":300,\"left\":true}]", "101");
		HomeTabActivity home = home();
		View row = row(featured(home, 1), 0);
		ViewGroup photo = (ViewGroup) row.findViewById(R.id.photo_container);
		LabelView label = null;
		for (int i = 0; i < photo.getChildCount(); i++) {
			if (photo.getChildAt(i) instanceof LabelView) {
				label = (LabelView) photo.getChildAt(i);
			}
		}
		// In the featured list tag labels start hidden, and a tap on the photo shows them.
		assertEquals(View.GONE, label.getVisibility());
		row.findViewById(R.id.photo_view).performClick();
		assertEquals(View.VISIBLE, label.getVisibility());
		label.performClick();
		Intent tag = shadowOf(home).getNextStartedActivity();
		assertEquals(TagOrAddonDetailsActivity.class.getName(), tag.getComponent().getClassName());
		assertEquals("TYPE_DETAIL_TAG", tag.getStringExtra("TYPE_DETAIL_TYPE"));
		assertEquals("萌照", tag.getStringExtra("PARAM_TAG_NAME"));

		TextView addon = (TextView) ((ViewGroup) row.findViewById(R.id.addons_layout)).getChildAt(0);
		assertEquals("#今天", addon.getText().toString());
		addon.performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals("TYPE_DETAIL_ADDON", detail.getStringExtra("TYPE_DETAIL_TYPE"));
		assertEquals(101L, detail.getLongExtra("PARAM_ADDON_ID", 0));
		// Launching the addon intent directly shows the addon's feeds, which must include this
		// post.
		TagOrAddonDetailsActivity screen = launch(TagOrAddonDetailsActivity.class, detail);
		waitUntil("the addon's feeds", () -> texts(screen.getWindow().getDecorView()).contains("去公园"));
	}
}
