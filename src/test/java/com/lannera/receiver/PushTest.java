/*
 * Tests what a push message does end to end. push hands JSON to PushManager.deliver and waits for
 * the notification shown under an id, checking its title and text. open replays the notification's
 * saved intent through the dispatch screen to home, then runs 300 ms of main-looper time for the
 * delayed jump. The before-method registers the manifest's receiver at run time so the broadcast
 * reaches it. The tests cover grouping of repeated follow pushes, the baby helper push and
 * registration of the client id with the server.
 */
package com.lannera.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.widget.TabHost;

import com.igexin.sdk.PushManager;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.baby.ui.BabyHelperActivity;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.stubs.server.StandInServer;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class PushTest extends AppTestCase {

	/** Robolectric gives broadcasts to no receiver of the manifest: this registers the one it names for Getui's action, as the system would. */
	@Before
	public void registerTheManifestsPushReceiver() throws Exception {
		Intent action = new Intent("com.igexin.sdk.action.lannera");
		// Each receiver resolved for the action is built with its no-argument constructor and
		// registered for that same action.
		for (ResolveInfo receiver : App.getAppInstance().getPackageManager().queryBroadcastReceivers(action, 0)) {
			App.getAppInstance().registerReceiver((BroadcastReceiver) Class.forName(receiver.activityInfo.name)
					.getDeclaredConstructor().newInstance(), new IntentFilter(action.getAction()));
		}
	}

	/** A pass-through message as the Getui stand-in delivers it; the notification it shows under its id. */
	static Notification push(int id, String json, String text) {
		PushManager.getInstance().deliver(App.getAppInstance(), json.getBytes(StandardCharsets.UTF_8));
		NotificationManager notifications = (NotificationManager) App.getAppInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The wait needs both the id and the expected text, because a later push of the same kind
		// replaces the earlier one under that id.
		waitUntil("the notification " + text, () -> shadowOf(notifications).getNotification(id) != null
				&& text.equals(shadowOf(notifications).getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
		Notification notification = shadowOf(notifications).getNotification(id);
		assertEquals("宝宝日记", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		return notification;
	}

	/** A tap on the notification: the screen its intent starts, then the jump it asks for (after 200 ms). */
	static HomeTabActivity open(Notification notification) throws Exception {
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		HomeTabActivity home = next(launch(DispatchActivity.class, intent), HomeTabActivity.class);
		// 300 ms covers the 200 ms delay before the jump.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		return home;
	}

	@Test
	public void repeatedPushesOfAKindAreGroupedAndOpenTheMessageTab() throws Exception {
		signUp("13800000162", "人缘好的妈妈");
		// Two follow pushes under id 1003: the second replaces the first, and the text turns into
		// a count of 2.
		push(1003, "{\"content\":\"豆豆爸爸关注了你\",\"messageType\":3,\"user\":\"10005\"}", "豆豆爸爸关注了你");
		Notification notification = push(1003, "{\"content\":\"小米妈妈关注了你\",\"messageType\":3,\"user\":\"10006\"}",
				"有2个新增关注");
		HomeTabActivity home = open(notification);
		waitUntil("the message tab", () -> "message".equals(((TabHost) home.findViewById(R.id.tab_host)).getCurrentTabTag()));
		// Opening from the notification resets the pending count for message type 3 to 0.
		assertEquals(0, App.getAppInstance().getNotifyInfo().getNotifyCount(3));
	}

	@Test
	public void aHelperPushOpensTheBabysHelper() throws Exception {
		signUp("13800000164", "乐乐妈妈");
		FeedsTest.addBaby("乐乐");
		FeedsTest.logIn("13800000164");
		// Type 11 shows under id 1011; in both tests the id is 1000 plus the messageType.
		HomeTabActivity home = open(push(1011, "{\"content\":\"乐乐满百天啦\",\"messageType\":11}", "乐乐满百天啦"));
		// After the jump, home has started the baby helper screen.
		assertEquals(BabyHelperActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deviceAndPushClientAreRegisteredWhenHomeStarts() throws Exception {
		signUp("13800000163", "新手机妈妈");
		next(launch(DispatchActivity.class), HomeTabActivity.class);
		// The client id must exist once home starts, and the server's list for this mobile must
		// come to contain it.
		String client = PushManager.getInstance().getClientid(App.getAppInstance());
		assertTrue(client != null);
		waitUntil("the device registered", () -> StandInServer.pushClients("13800000163").contains(client));
	}
}
