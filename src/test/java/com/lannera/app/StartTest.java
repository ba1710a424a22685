/*
 * Drives the app from its launcher, DispatchActivity, under Robolectric and checks where each kind
 * of start lands: the home tab chosen by sign-in state, the first-run guide that shows only once,
 * and pages reached from a view link or from a tapped push notification. Each test launches
 * DispatchActivity, follows the started screens with next, and waits on the main looper for
 * content that arrives asynchronously. Push broadcasts are handed to the receiver directly, and
 * the notification's pending intent is launched again through DispatchActivity, as a tap would
 * send it.
 */
package com.lannera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.lannera.app.common.DispatchActivity;
import com.lannera.app.common.WebViewActivity;
import com.lannera.app.discovery.ActivityDetailsActivity;
import com.lannera.app.discovery.TagOrAddonDetailsActivity;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.welcome.GuideActivity;
import com.lannera.receiver.GetuiPushReceiver;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTestCase {

	/**
	 * Reads the tag of the TabHost's current tab; the tests compare it with "discovery" or "baby".
	 */
	static String currentTab(HomeTabActivity home) {
		return ((TabHost) home.findViewById(R.id.tab_host)).getCurrentTabTag();
	}

	@Test
	public void loggedOutUserStartsOnTheDiscoveryTab() throws Exception {
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		// Waits on the tab's text because the content appears after launch, so the tab checks
		// below run only once home has settled.
		waitUntil("the discovery tab's content", () -> texts(home.getWindow().getDecorView()).contains("广场"));
		assertEquals("discovery", currentTab(home));
		// the five tabs sit in the bar, each icon centred in its tab
		assertEquals(5, ((TabHost) home.findViewById(R.id.tab_host)).getTabWidget().getTabCount());
		View tab = FeedsTest.tabIndicator(home, "discovery"), icon = tab.findViewById(R.id.tab_icon);
		// Centring check: the left gap, the icon and an equal right gap fill the tab, so the tab's
		// width must be 2 × left + icon width, within one pixel. For a 72 px tab and a 24 px icon,
		// left must be 24.
		assertEquals(tab.getWidth(), 2 * icon.getLeft() + icon.getWidth(), 1.0);
	}

	@Test
	public void loggedInUserStartsOnTheBabyTab() throws Exception {
		// Signing up before the launch is what makes DispatchActivity land on the baby tab instead
		// of discovery.
		signUp("13800000001", "小明妈妈");
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		// The switch to the baby tab happens after launch, so it is waited for rather than
		// asserted at once.
		waitUntil("the baby tab", () -> "baby".equals(currentTab(home)));
		assertTrue(App.getAppInstance().getUserInfo().isLogin());
	}

	@Test
	public void theFirstStartShowsTheGuideOverHomeOnce() throws Exception {
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		GuideActivity guide = next(home, GuideActivity.class);
		// Home's queue of started screens must be empty at this point, so besides the guide home
		// opened nothing else.
		assertNull("the guide opens over home, with no other screen under it", shadowOf(home).getNextStartedActivity());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Index 3 is the last of the four pages, the one that holds the start button.
		pager.setCurrentItem(3);
		assertTrue(texts(guide.getWindow().getDecorView()).contains("和家人一起见证成长"));
		guide.findViewById(R.id.start).performClick();
		assertTrue(guide.isFinishing());

		// A second launch in the same test sees the first-run state already stored; the loop
		// drains every intent home started and fails if any of them is the guide.
		HomeTabActivity again = next(launch(DispatchActivity.class), HomeTabActivity.class);
		for (Intent started; (started = shadowOf(again).getNextStartedActivity()) != null;) {
			assertNotEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void aLinkOrANotificationOpensItsPageThroughDispatch() throws Exception {
		// A view link whose query names activity 201; it goes through DispatchActivity to home and
		// then on to that topic's details screen.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bmbaby://clearType=4&messageType=4&activity=201"));
		HomeTabActivity home = next(launch(DispatchActivity.class, link), HomeTabActivity.class);
		// Advances the main looper 300 ms so a start that home posts with a delay has run before
		// next looks for it.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		ActivityDetailsActivity topic = next(home, ActivityDetailsActivity.class);
		waitUntil("the topic", () -> texts(topic.getWindow().getDecorView()).contains("宝宝的第一张笑脸"));

		// a push names a tag: its notification's tap goes through DispatchActivity to the tag's page
		Intent push = new Intent("com.igexin.sdk.action.lannera");
		push.putExtra("action", 10001);
		// The payload is given as UTF-8 bytes under "payload", with action 10001 beside it.
		push.putExtra("payload", "{\"messageType\":6,\"tag\":\"1\",\"content\":\"萌照圈子有新照片\"}".getBytes("UTF-8"));
		// delivered as the system delivers Getui's broadcast to the manifest's receiver (Robolectric does not)
		new GetuiPushReceiver().onReceive(App.getAppInstance(), push);
		NotificationManager notifications = (NotificationManager) App.getAppInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by id 1006 here and 1009 below, for payloads with
		// messageType 6 and 9; the saved intent of its content intent is what a tap would send.
		Intent tap = shadowOf(shadowOf(notifications).getNotification(1006).contentIntent).getSavedIntent();
		home = next(launch(DispatchActivity.class, tap), HomeTabActivity.class);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		Intent tag = next(home, TagOrAddonDetailsActivity.class).getIntent();
		// The tag "1" from the payload must arrive as the long extra PARAM_ADDON_ID; 0 is only the
		// default when the extra is missing.
		assertEquals(1L, tag.getLongExtra("PARAM_ADDON_ID", 0));
		// Opening the tag's page leaves no unread count for messageType 6.
		assertEquals(0, App.getAppInstance().getNotifyInfo().getNotifyCount(6));

		// a url push opens its page at the url as pushed
		push.putExtra("payload", "{\"messageType\":9,\"url\":\"http://www.mengbao.example/a?b=1&c=2\",\"content\":\"活动\"}".getBytes("UTF-8"));
		// The same push intent is reused; putExtra replaces the earlier payload.
		new GetuiPushReceiver().onReceive(App.getAppInstance(), push);
		tap = shadowOf(shadowOf(notifications).getNotification(1009).contentIntent).getSavedIntent();
		home = next(launch(DispatchActivity.class, tap), HomeTabActivity.class);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		// The query's ampersands must survive unchanged from the payload into WebViewActivity's
		// url extra.
		assertEquals("http://www.mengbao.example/a?b=1&c=2", next(home, WebViewActivity.class).getIntent().getStringExtra("url"));
	}
}
