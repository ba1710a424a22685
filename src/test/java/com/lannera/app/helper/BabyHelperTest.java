/*
 * Builds a parent with a baby of a chosen age and checks the baby helper reached from the home
 * timeline's card: the day's tip, hot articles, guides, sign-in and the tip reminders set when the
 * app is left. parentOfBaby signs the parent up and adds the baby both on the server and in the
 * app's user info, so the home screen opened next shows the baby. openHelper launches the app
 * through DispatchActivity, waits for the helper card and opens the helper. rows, list and pull
 * are the shared tools for reading and dragging pull-to-refresh lists, which ArticleTest uses as
 * well. Reminders are read back from the alarm manager's shadow after exitAndReminders presses
 * back twice.
 */
package com.lannera.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.addon.data.GrowingTipCache;
import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.AddBabyRequest;
import com.lannera.api.request.ArticleCommentRequest;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.RelationItem;
import com.lannera.app.App;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.baby.ui.BabyHelperActivity;
import com.lannera.app.baby.ui.HotListActivity;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;
import com.lannera.stubs.server.StandInServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

public class BabyHelperTest extends AppTestCase {

	/** Signs up a parent whose baby was born so many days ago, as the app holds it after adding it. */
	static BabyBasicItem parentOfBaby(String mobile, int daysOld) throws Exception {
		signUp(mobile, "小明妈妈");
		AddBabyRequest request = new AddBabyRequest();
		request.setNickName("小明");
		request.setRelation(2);
		// daysOld is multiplied by a long constant: 199 days gives 17,193,600,000 ms, past the int
		// range.
		request.setBirthday(System.currentTimeMillis() - daysOld * 86400000L);
		BaseResponse<BabyBasicItem> reply = offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).addBaby(request));
		assertTrue(reply.getMsg(), reply.isSuccess());
		// The returned baby is also stored in the app's user info with relation 2, matching the
		// request.
		App.getAppInstance().getUserInfo().addBabyItems(reply.getData(),
				new RelationItem(App.getAppInstance().getUserInfo().getUid(), reply.getData().getId(), 2));
		return reply.getData();
	}

	/** The home timeline's card of the helper, once it shows this hot article's title. */
	static View helperCard(HomeTabActivity home, String hotTitle) {
		// Only the list's current child views are scanned, so the card must be laid out on screen;
		// if several match, the last one wins.
		ListView feed = ((PullToRefreshListView) home.findViewById(R.id.baby_refresh_view)).getRefreshableView();
		// A one-element array because the lambda below cannot assign a local variable.
		View[] card = new View[1];
		waitUntil("the helper card on the timeline", () -> {
			for (int i = 0; i < feed.getChildCount(); i++) {
				TextView title = (TextView) feed.getChildAt(i).findViewById(R.id.growing_tip);
				if (title != null && hotTitle.equals(title.getText().toString())) {
					card[0] = feed.getChildAt(i);
				}
			}
			return card[0] != null;
		});
		return card[0];
	}

	static BabyHelperActivity openHelper() throws Exception {
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		return openHelper(home, helperCard(home, "宝宝发烧怎么办"));
	}

	static BabyHelperActivity openHelper(HomeTabActivity home, View card) throws Exception {
		card.performClick();
		BabyHelperActivity helper = next(home, BabyHelperActivity.class);
		// The helper counts as opened once its guide list holds the first guide.
		waitUntil("the helper's content", () -> rows(list(helper, R.id.list_view)).contains("母乳喂养的正确姿势"));
		return helper;
	}

	static PullToRefreshListView list(android.app.Activity activity, int id) {
		return (PullToRefreshListView) activity.findViewById(id);
	}

	/** The texts of every row the list's adapter holds, headers left out, as the list would show them. */
	static String rows(PullToRefreshListView list) {
		ListView view = list.getRefreshableView();
		ListAdapter adapter = view.getAdapter();
		StringBuilder out = new StringBuilder();
		// With headers or footers, ListView's adapter wraps the list's own and counts them too, so
		// the loop skips the leading headers and stops before the footers. Each row is built fresh
		// with getView, so rows scrolled out of view count too; a null adapter gives "".
		for (int i = view.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - view.getFooterViewsCount(); i++) {
			out.append(texts(adapter.getView(i, null, view))).append("\n");
		}
		return out.toString();
	}

	/** A finger drag on the list, down from its start or up from its end, as a user pulls to refresh or for more. */
	static void pull(PullToRefreshListView list, boolean fromEnd) {
		// The flag is passed negated: FeedsTest.pull takes the opposite sense of fromEnd.
		FeedsTest.pull(list.getRefreshableView(), !fromEnd);
	}

	/**
	 * Leaves the app from home as a user does, back twice, once the tips of the baby's week are
	 * loaded; the helper reminders then set, the daily one first.
	 */
	static List<ScheduledAlarm> exitAndReminders(HomeTabActivity home, int week) {
		BabyItem baby = App.getAppInstance().getUserInfo().getBabyItems().get(0);
		// Waits until the tip cache holds the tip of the expected week, so the reminders set on
		// leaving are based on it.
		waitUntil("the weekly tips", () -> GrowingTipCache.getIns().getGrowingTip(baby) != null
				&& GrowingTipCache.getIns().getGrowingTip(baby).getWeek() == week);
		// Two back presses from home are what makes the app leave.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlarmManager alarms = (AlarmManager) App.getApp().getSystemService(Context.ALARM_SERVICE);
		List<ScheduledAlarm> reminders = new ArrayList<ScheduledAlarm>();
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			if ("Helper".equals(intent.getAction())) {
				// Only alarms whose action is "Helper" count; the daily one, known by its title,
				// is put at index 0 and the rest are appended in the order the manager lists them.
				reminders.add("小不点育儿贴士".equals(intent.getStringExtra("PARAM_TITLE")) ? 0 : reminders.size(), alarm);
			}
		}
		return reminders;
	}

	static String message(ScheduledAlarm alarm) {
		return shadowOf(alarm.operation).getSavedIntent().getStringExtra("PARAM_MESSAGE");
	}

	static long daysAway(ScheduledAlarm alarm) {
		// Rounds to the nearest whole day: a trigger 4.6 days ahead gives 5.
		return Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 86400000.0);
	}

	@Test
	public void tipRemindersSetAtExitNotifyAndOpenTheHelper() throws Exception {
		parentOfBaby("13800000011", 30);
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		List<ScheduledAlarm> reminders = exitAndReminders(home, 4);
		ScheduledAlarm daily = reminders.get(0);
		// The daily reminder fires at hour 8, local time.
		assertEquals("8", new SimpleDateFormat("H").format(new Date(daily.getTriggerAtMs())));
		// the baby is 30 days old (week 4); the tips of weeks 5 to 12 follow, one a week from five days on
		assertEquals(1 + 8, reminders.size());
		// ScheduledAlarm orders by trigger time, so min is the earliest weekly reminder.
		ScheduledAlarm first = Collections.min(reminders.subList(1, reminders.size()));
		assertEquals("宝宝第六周，多和宝宝说话，逗他微笑。", message(first));
		assertEquals(5, daysAway(first), 1);

		// the system's delivery of the alarm to the receiver the manifest names
		new HelperAlarmManager().onReceive(App.getApp(), shadowOf(daily.operation).getSavedIntent());
		NotificationManager notifications = (NotificationManager) App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver posts its notification under id 2000.
		Notification shown = shadowOf(notifications).getNotification(2000);
		assertEquals("小不点育儿贴士", shadowOf(shown).getContentTitle());
		Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
		// Tapping the notification starts DispatchActivity, which goes home and then, after a
		// short delay, opens the helper.
		HomeTabActivity again = next(launch(DispatchActivity.class, tapped), HomeTabActivity.class);
		// Runs the delayed work that starts the helper from home.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		BabyHelperActivity helper = next(again, BabyHelperActivity.class);
		waitUntil("the helper's tip", () -> texts(helper.getWindow().getDecorView()).contains("宝宝满月了"));
	}

	@Test
	public void helperShowsTheDaysTipHotArticleAndGuidesAndRefreshes() throws Exception {
		parentOfBaby("13800000012", 8);
		// through the timeline's card, once it shows the newest hot article's title
		BabyHelperActivity helper = openHelper();
		String shown = texts(helper.getWindow().getDecorView());
		// The header shows the baby's name, age in days and the tip of week 2 (8 / 7 = 1.1,
		// rounded up into the second week).
		assertTrue(shown, shown.contains("小明 | 8天 | 今日成长提示 | 宝宝第二周，注意脐带护理，保持干燥。"));
		assertTrue(shown, shown.contains("宝宝发烧怎么办"));
		PullToRefreshListView list = list(helper, R.id.list_view);
		// Exactly two guide rows, in this order.
		assertTrue(rows(list), rows(list).matches("母乳喂养的正确姿势 \\| .*\n新生儿护理要点 \\| .*\n"));
		// the tip opens its article
		helper.findViewById(R.id.baby_tip_layout).performClick();
		assertEquals(302, shadowOf(helper).getNextStartedActivity().getLongExtra("id", 0));

		// A second user comments on the first guide, so the guide's comment count changes on the
		// server.
		signUp("13800000013", "小红爸爸");
		ArticleCommentRequest comment = new ArticleCommentRequest();
		comment.setContent("很有用");
		offMain(() -> RPCUtil.getRpcProxy(KnowledgeFacade.class).sendComment(302, comment));
		pull(list, false);
		// After the pull-to-refresh the first guide shows one comment.
		waitUntil("the refreshed guides", () -> rows(list).startsWith("母乳喂养的正确姿势 | 2015年01月02日 | 评论1 | "));
	}

	@Test
	public void dailySignInCountsOncePerDay() throws Exception {
		parentOfBaby("13800000014", 8);
		BabyHelperActivity helper = openHelper();
		ImageView sign = (ImageView) helper.findViewById(R.id.sign_icon);
		assertEquals(R.drawable.sign_no, shadowOf(sign.getDrawable()).getCreatedFromResId());
		sign.performClick();
		assertTrue(texts(helper.getWindow().getDecorView()).contains("签到成功"));
		// Sign-in stores today's date as yyyyMMdd, which is what marks the day as done.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), App.getAppInstance().getSettingInfo().getCommitTime());
		// The success text is gone after two seconds.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertTrue(!texts(helper.getWindow().getDecorView()).contains("签到成功"));
		sign.performClick();
		// A second tap the same day shows no success text.
		assertTrue("a second sign-in the same day", !texts(helper.getWindow().getDecorView()).contains("签到成功"));

		// A fresh helper reads the stored day and shows the signed icon.
		BabyHelperActivity later = openHelper();
		ImageView signed = (ImageView) later.findViewById(R.id.sign_icon);
		assertEquals(R.drawable.sign_ok, shadowOf(signed.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void hotArticlesPageByTen() throws Exception {
		for (int i = 1; i <= 12; i++) {
			StandInServer.addSeed("articles", "{\"id\":" + (400 + i) + ",\"categoryId\":11,\"title\":\"热文" + i
					+ "\",\"author\":\"编辑\",\"url\":\"http://www.mengbao.example/articles/" + (400 + i)
					+ "\",\"publishDate\":" + (1430000000000L + i * 86400000L) + ",\"hot\":true}");
		}
		parentOfBaby("13800000015", 8);
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		// the timeline's card shows the newest hot article's title
		BabyHelperActivity helper = openHelper(home, helperCard(home, "热文12"));
		helper.findViewById(R.id.baby_tip_view).performClick();
		HotListActivity hot = next(helper, HotListActivity.class);
		PullToRefreshListView list = list(hot, R.id.list_articles);
		waitUntil("the first page", () -> rows(list).split("\n").length == 10);
		assertTrue(rows(list), rows(list).startsWith("热文12 | "));
		pull(list, true);
		// The second page adds only 5 rows, fewer than 10, which ends the paging.
		waitUntil("the second page", () -> rows(list).split("\n").length == 15);
		assertTrue(rows(list), rows(list).endsWith("新生儿护理要点 | 2015年01月01日 | \n"));
		// With no more pages the list only allows pulling from the start.
		assertEquals(Mode.PULL_FROM_START, list.getMode());
		// a pull down reloads the first page
		pull(list, false);
		// The refresh clears the extra page, back to 10 rows.
		waitUntil("the first page again", () -> !list.isRefreshing() && rows(list).split("\n").length == 10);

		ListView view = list.getRefreshableView();
		view.performItemClick(null, 1, 0);
		Intent opened = shadowOf(hot).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
		// Position 1 is the first row after the header: the newest hot article, 412.
		assertEquals(412, opened.getLongExtra("id", 0));
	}

	@Test
	public void anOlderBabyIsRemindedOfTheTipsOfTheComingWeeks() throws Exception {
		// Seeds tips for weeks 20 to 39, each with content naming week + 1.
		for (int week = 20; week < 40; week++) {
			StandInServer.addSeed("growingTips", "{\"id\":" + week + ",\"week\":" + week + ",\"content\":\"第"
					+ (week + 1) + "周贴士\",\"contentId\":301}");
		}
		// 28 * 7 + 3 = 199 days is week 28; week 29 starts at day 203, four days ahead.
		parentOfBaby("13800000016", 28 * 7 + 3);
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		List<ScheduledAlarm> reminders = exitAndReminders(home, 28);
		// week 28's tip is the week's own; the tips of weeks 29 to 37 follow, one a week from four days on
		assertEquals(1 + 9, reminders.size());
		// The latest weekly reminder, 8 weeks after the first: 4 + 56 = 60 days.
		ScheduledAlarm last = Collections.max(reminders.subList(1, reminders.size()));
		assertEquals("第38周贴士", message(last));
		assertEquals(4 + 8 * 7, daysAway(last), 1);
	}

	@Test
	public void aBabyAtTheLastTipsWeekGetsTheDailyReminderAndTheAppLeaves() throws Exception {
		// week 12's is the last of the seed's tips
		parentOfBaby("13800000017", 12 * 7 + 3);
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		// No later tips exist, so only the daily reminder is set.
		assertEquals(1, exitAndReminders(home, 12).size());
		assertTrue(home.isFinishing());
	}
}
