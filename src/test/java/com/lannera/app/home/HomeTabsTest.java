/*
 * Drives HomeTabActivity's tab host: switching tabs by tag among baby, message, feed and
 * discovery, and the red-point counters on the tab indicators. It also covers the login redirect
 * for a logged-out user and the two-step back press that finishes the activity and schedules
 * alarms. The helpers read the current tag from the TabHost and the red point from the indicator
 * FeedsTest.tabIndicator finds. In the first test the like and the follow happen before home
 * opens, so the counts must come from what home fetches when it starts.
 */
package com.lannera.app.home;

import static com.lannera.app.feed.FeedsTest.addBaby;
import static com.lannera.app.feed.FeedsTest.clickTab;
import static com.lannera.app.feed.FeedsTest.home;
import static com.lannera.app.feed.FeedsTest.logIn;
import static com.lannera.app.feed.FeedsTest.post;
import static com.lannera.app.feed.FeedsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.login.ui.LoginActivity;
import com.lannera.common.util.RPCUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home screen's tabs, their red points, and leaving the app. */
public class HomeTabsTest extends AppTestCase {

	@Before
	public void clearRpcCache() {
		new FeedsTest().clearRpcCache();
	}

	/** The red point of a tab, as its indicator shows it. */
	static TextView redPoint(HomeTabActivity home, String tag) {
		// Every tab's indicator has its own view with id baby_tab_red_point, so the tag alone
		// picks which one is read.
		return (TextView) FeedsTest.tabIndicator(home, tag).findViewById(R.id.baby_tab_red_point);
	}

	static String current(HomeTabActivity home) {
		return ((TabHost) home.findViewById(R.id.tab_host)).getCurrentTabTag();
	}

	@Test
	public void tabsSwitchAndRedPointsFollowTheMessageSummary() throws Exception {
		signUp("13800000201", "乐乐妈妈");
		// The posted feed's id is kept so the second user can like it.
		final long mine = post(addBaby("乐乐"), "照片1", null, null).getId();
		final PersonInfoItem friend = signUp("13800000202", "豆豆爸爸");
		post(addBaby("豆豆"), "豆豆的照片", null, null);
		// Made after the second signUp and before logging back in as the first user, so this like
		// is on the first user's feed; the follow below is made after that login.
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).doLike(mine));
		logIn("13800000201");
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).doFollow(friend.getParent().getUid()));

		HomeTabActivity home = home();
		assertEquals("baby", current(home));
		// The points fill in after an asynchronous fetch. Only the message point is polled; the
		// feed point is read right after it with no wait of its own.
		waitUntil("the red points", () -> redPoint(home, "message").getVisibility() == View.VISIBLE);
		assertEquals("1", redPoint(home, "message").getText().toString());
		assertEquals("1", redPoint(home, "feed").getText().toString());

		clickTab(home, "message");
		assertEquals("message", current(home));
		// Opening a tab hides its own point at once, with no wait.
		assertEquals(View.GONE, redPoint(home, "message").getVisibility());
		clickTab(home, "feed");
		assertEquals("feed", current(home));
		assertEquals(View.GONE, redPoint(home, "feed").getVisibility());
		clickTab(home, "discovery");
		assertEquals("discovery", current(home));
		waitUntil("the square", () -> texts(home.findViewById(R.id.tab_content)).contains("广场"));
	}

	@Test
	public void aLoggedOutUserTappingTheBabyTabIsSentToLogIn() throws Exception {
		HomeTabActivity home = home();
		clickTab(home, "baby");
		assertEquals(LoginActivity.class.getName(), started(home));
	}

	@Test
	public void aDoubleBackLeavesTheAppAndSetsTheReminders() throws Exception {
		signUp("13800000203", "乐乐妈妈");
		addBaby("乐乐");
		logIn("13800000203");
		HomeTabActivity home = home();
		AlarmManager alarms = (AlarmManager) App.getAppInstance().getSystemService(Context.ALARM_SERVICE);
		// onKeyDown is called directly rather than through key dispatch, so only the activity's
		// own back handling runs.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再次点击返回退出小不点", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

		// The second press comes with no time passed since the first, and it finishes the
		// activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		// the tomorrow reminder, the daily helper tip and the baby's weekly tips
		assertTrue(shadowOf(alarms).getScheduledAlarms().size() >= 2);
	}
}
