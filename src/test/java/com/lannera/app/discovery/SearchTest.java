/*
 * Drives the search screen under Robolectric as a user would. openSearch reaches the screen from
 * the dispatch screen through the home screen's discovery tab. search types a keyword and presses
 * Enter, and pullUp, row and clickRow act on the result lists. The tests sign users up with the
 * inherited fixtures, then check paging of user results, follow and unfollow against the server's
 * following list, a blank keyword, a recreated screen and a pull down. Each test waits with
 * waitUntil for asynchronous loads before asserting, and reads the fragments' persons and tags
 * fields directly.
 */
package com.lannera.app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lannera.api.facade.SnsFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.baby.ui.OtherInfoActivity;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestCase {

	/** The search screen, opened from the search button of the home screen's discovery tab. */
	static SearchActivity openSearch() throws Exception {
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		FeedsTest.clickTab(home, "discovery");
		// The search button exists only once the discovery tab has built its content, so clicking
		// it before this wait would dereference null.
		waitUntil("the discovery tab", () -> home.findViewById(R.id.fra_new_discovery_search) != null);
		home.findViewById(R.id.fra_new_discovery_search).performClick();
		SearchActivity search = next(home, SearchActivity.class);
		// tabFragments fills in as the pager creates its pages; the tests use index 0 as the user
		// tab, so waiting for it alone is enough here.
		waitUntil("the search tabs", () -> search.tabFragments != null && search.tabFragments.get(0) != null);
		return search;
	}

	/** Types the keyword and presses Enter, as the user does. */
	static void search(SearchActivity search, String keyword) {
		search.searchInput.requestFocus();
		// Robolectric's activity reports only the focus a test gives it
		shadowOf(search).setCurrentFocus(search.searchInput);
		search.searchInput.setText(keyword);
		// Sends a full Enter press, down then up, as a hardware keyboard delivers it.
		search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	/** Scrolls the list to its end, then drags it up until it lets go to load more, as a finger does. */
	static void pullUp(PullToRefreshBase<? extends AbsListView> list) {
		AbsListView inner = list.getRefreshableView();
		inner.setSelection(inner.getCount() - 2); // the last row; the footer after it takes no selection
		// Lets the list lay out at its new selection before the drag, so the pull view sees it
		// scrolled to its end.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		long t = SystemClock.uptimeMillis();
		// The finger lands centred, 10 px above the bottom edge.
		float x = list.getWidth() / 2f, y = list.getHeight() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Twenty moves of 30 px, 10 ms apart, carry the finger 600 px up over 200 ms; the release
		// at 300 ms is at y - 600, the last move's point, so it adds no motion.
		for (int i = 1; i <= 20; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 600, 0));
	}

	/**
	 * Asks the adapter for each position with no view to reuse, from position 0 so header and
	 * footer rows are scanned too, and returns the first row whose texts contain the text; with no
	 * match it fails and lists the whole list's text.
	 */
	static View row(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (texts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row with " + text + " in " + texts(list));
	}

	/**
	 * Same scan as row, but performs the list's item click with the adapter position i and its id,
	 * as a tap on that row would pass them to the item click listener.
	 */
	static void clickRow(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, adapter.getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	@Test
	public void searchUsersPagedFollowUnfollowAndOpenOne() throws Exception {
		// Eleven users, 豆豆妈1 to 豆豆妈11, with mobiles 13900000001 to 13900000011 from the %04d
		// padding; the waits below show a first page of ten, so the eleventh needs a second page.
		for (int i = 1; i <= 11; i++) {
			signUp("1390000" + String.format("%04d", i), "豆豆妈" + i);
		}
		// The user signed up last does the searching; the following checks below are made for this
		// user's uid.
		PersonInfoItem me = signUp("13800000001", "小明妈妈");
		SearchActivity search = openSearch();
		SearchResultFragment users = search.tabFragments.get(0);
		search(search, "豆豆妈");
		waitUntil("the first page", () -> users.persons != null && users.persons.size() == 10);
		pullUp(users.listView);
		waitUntil("the second page", () -> users.persons.size() == 11);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, users.listView.getMode()); // no third page to pull up for
		ListView list = users.listView.getRefreshableView();
		// row throws unless 豆豆妈11 is listed, so this line is itself the assertion.
		row(list, "豆豆妈11");

		// search_item_desc is the row's follow toggle; the waits below show its text switching
		// between "+ 关注" and "已关注".
		View follow = row(list, "豆豆妈3").findViewById(R.id.search_item_desc);
		follow.performClick();
		// row rebuilds the view on each check, so the wait sees the adapter's current data.
		waitUntil("followed", () -> texts(row(list, "豆豆妈3")).contains("已关注"));
		SnsFacade sns = RPCUtil.getRpcProxy(SnsFacade.class);
		// The server's following list confirms each click reached it: one entry after following,
		// none after unfollowing.
		assertEquals(1, offMain(() -> sns.queryFollowing(me.getParent().getUid() + "", "0", "10")).getData().size());
		row(list, "豆豆妈3").findViewById(R.id.search_item_desc).performClick();
		waitUntil("unfollowed", () -> texts(row(list, "豆豆妈3")).contains("+ 关注"));
		assertEquals(0, offMain(() -> sns.queryFollowing(me.getParent().getUid() + "", "0", "10")).getData().size());

		clickRow(list, "豆豆妈3");
		OtherInfoActivity other = next(search, OtherInfoActivity.class);
		// otherUser defaults to 0 here, so a positive value shows the profile screen was given a
		// uid.
		assertTrue(other.getIntent().getLongExtra("otherUser", 0) > 0);
	}

	@Test
	public void emptyKeywordSearchesNothingAndAsksForOne() throws Exception {
		SearchActivity search = openSearch();
		// Spaces alone count as no keyword: the list shows the prompt and persons stays null, so
		// no search ran.
		search(search, "   ");
		SearchResultFragment users = search.tabFragments.get(0);
		ListView list = users.listView.getRefreshableView();
		waitUntil("the heading", () -> texts(list).contains("请输入关键字进行搜索"));
		assertEquals(null, users.persons);
		search(search, "没有这个人");
		// A keyword nobody matches still runs a search: persons becomes a list, but an empty one.
		waitUntil("the answer", () -> users.persons != null);
		assertTrue(users.persons.isEmpty());
	}

	@Test
	public void theSearchScreenStillSearchesAfterARecreate() throws Exception {
		signUp("13900000001", "豆豆妈1");
		// Built on its own with setup, outside the home screen, so the recreate is the first thing
		// it meets.
		ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
		screen.recreate(); // a rotation: the pager's tabs come back from the saved state
		SearchActivity search = screen.get();
		waitUntil("the search tabs", () -> search.tabFragments != null && search.tabFragments.get(0) != null);
		SearchResultFragment users = search.tabFragments.get(0);
		search(search, "豆豆妈");
		waitUntil("the users", () -> users.persons != null && users.persons.size() == 1);
		row(users.listView.getRefreshableView(), "豆豆妈1");
		search.findViewById(R.id.tab_keyword).performClick();
		// tab_keyword moves the pager to page 1, the tag tab; its fragment may be created only on
		// that switch, hence the wait on both.
		waitUntil("the tag tab", () -> search.pager.getCurrentItem() == 1 && search.tabFragments.get(1) != null);
		SearchResultFragment tags = search.tabFragments.get(1);
		search(search, "萌照");
		// Checks only that tag results arrived, not what they hold.
		waitUntil("the tags", () -> tags.tags != null);
	}

	@Test
	public void aPullDownOnSearchResultsEnds() throws Exception {
		signUp("13900000001", "豆豆妈1");
		SearchActivity search = openSearch();
		SearchResultFragment users = search.tabFragments.get(0);
		search(search, "豆豆妈");
		waitUntil("the users", () -> users.persons != null && users.persons.size() == 1);
		List<PullToRefreshBase.State> states = new ArrayList<>();
		// Records every state the pull view passes through during the drag.
		users.listView.setOnPullEventListener((view, state, direction) -> states.add(state));
		// The condition stops FeedsTest.pull from retrying once REFRESHING has been seen.
		FeedsTest.pull(users.listView.getRefreshableView(), true, () -> states.contains(PullToRefreshBase.State.REFRESHING));
		assertTrue("pulled", states.contains(PullToRefreshBase.State.REFRESHING));
		// A second of main-looper time lets the refresh finish; the list must then be back in
		// RESET, not stuck refreshing.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(PullToRefreshBase.State.RESET, users.listView.getState());
	}
}
