/*
 * Tests the growth record and vaccine screens for a baby, and the reminders they set through
 * AlarmManager. Height and weight are entered on six digit wheels in a dialog, kept on the server
 * and listed newest first; the vaccine schedule is an adapter of doses found by dose id, each
 * opening a detail screen that records the dose or sets a reminder. Alarms are fired by hand with
 * fire, their notifications read with notification, and a notification's intent is launched
 * through DispatchActivity to reach the screen it names. Server state is read through FeedFacade
 * where the app caches.
 */
package com.lannera.app.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.request.VaccineReq;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.api.vo.VaccinItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.baby.ui.GrowRecordActivity;
import com.lannera.app.baby.ui.VaccinActivity;
import com.lannera.app.baby.ui.VaccinDetailActivity;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.util.RPCUtil;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GrowthAndVaccinesTest extends BabyTestCase {

	/**
	 * Opens the add dialog and sets one wheel per digit: three for height in centimetres, then two
	 * whole digits and a tenth for weight in kilograms. For 0, 6, 8, 0, 8, 5 this gives 68 cm and
	 * 8.5 kg; for 0, 7, 5, 1, 0, 2 it gives 75 cm and 10.2 kg. digits needs at least six entries.
	 */
	private static void record(GrowRecordActivity grow, int... digits) {
		grow.findViewById(R.id.txt_add).performClick();
		android.view.Window w = dialog().getWindow();
		int[] wheels = { R.id.wheel_hundreds, R.id.wheel_tens, R.id.wheel_ones, R.id.wheel_tens_2, R.id.wheel_ones_2, R.id.wheel_tenths };
		for (int i = 0; i < wheels.length; i++) {
			((WheelView) w.findViewById(wheels[i])).setCurrentItem(digits[i]);
		}
		w.findViewById(R.id.btn_submit).performClick();
	}

	/** Delivers the alarm's broadcast to the receiver it names, as the system does (Robolectric delivers none to a manifest receiver without a filter). */
	private static void fire(ScheduledAlarm alarm) throws Exception {
		// The alarm's PendingIntent keeps the intent it was made from; its component names the
		// receiver class, which is built through its no-argument constructor.
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		((android.content.BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).getDeclaredConstructor().newInstance())
				.onReceive(App.getAppInstance(), intent);
	}

	private static Notification notification() {
		ShadowNotificationManager notices = shadowOf((NotificationManager) App.getAppInstance().getSystemService(Context.NOTIFICATION_SERVICE));
		// The notification is posted asynchronously, so this waits for at least one and returns
		// the first; each test that calls it expects only one.
		waitUntil("the notification", () -> notices.size() > 0);
		return notices.getAllNotifications().get(0);
	}

	@Test
	public void recordHeightAndWeightViewTheHistoryAndDeleteARecord() throws Exception {
		signUp("13800000031", "果果妈妈");
		BabyItem baby = baby("果果", 1);
		GrowRecordActivity grow = open(GrowRecordActivity.class, baby);
		ListView list = grow.findViewById(R.id.list_records);
		// With no records the screen shows the empty-history reminder; waiting on it also means
		// the first load has finished.
		waitUntil("the empty history's reminder", () -> grow.findViewById(R.id.txt_title).getVisibility() == android.view.View.VISIBLE);

		record(grow, 0, 6, 8, 0, 8, 5);
		waitUntil("the first record", () -> list.getAdapter().getCount() == 1);
		// The toast is checked once the row appears, after the save has answered.
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		record(grow, 0, 7, 5, 1, 0, 2);
		waitUntil("the second record", () -> list.getAdapter().getCount() == 2);

		// A fresh screen reloads both records from the server rather than from the first screen's
		// list.
		GrowRecordActivity again = open(GrowRecordActivity.class, baby);
		ListView history = again.findViewById(R.id.list_records);
		waitUntil("the history", () -> history.getAdapter().getCount() == 2);
		List<String> rows = rows(history.getAdapter(), history);
		// The newest record comes first: row 0 holds the second entry, 75 cm and 10.2 kg, and row
		// 1 the first, 68 cm.
		assertTrue(rows.toString(), rows.get(0).contains("75cm") && rows.get(0).contains("10.2kg") && rows.get(1).contains("68cm"));

		history.performItemClick(null, 0, 0);
		// Item 0 of the row's menu is the delete choice this test relies on.
		shadowOf((android.app.AlertDialog) dialog()).clickOnItem(0);
		waitUntil("deleted", () -> "删除生长记录成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, history.getAdapter().getCount());
		// The server history must shrink to one as well as the list.
		assertEquals(1, offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).queryGrowHis(baby.getId() + "")).getData().size());
	}

	/**
	 * Scans the adapter linearly for the dose id, so callers need not know the schedule's order; a
	 * missing dose fails the test with its id.
	 */
	private static int position(StickyListHeadersListView list, int doseId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((VaccinItem) list.getAdapter().getItem(i)).getDoseId() == doseId) {
				return i;
			}
		}
		throw new AssertionError("no dose " + doseId);
	}

	private static String status(StickyListHeadersListView list, int doseId) {
		// Renders the row with the wrapped ListView as parent and collects its texts, which hold
		// the dose's status.
		return texts(list.getAdapter().getView(position(list, doseId), null, list.getWrappedList()));
	}

	@Test
	public void scheduleWithTheDoneOnesThenADoseMarkedDone() throws Exception {
		signUp("13800000032", "果果妈妈");
		BabyItem baby = baby("果果", 1);
		// Dose 11 is recorded on the server as given on the birthday before the screen opens, so
		// the schedule must load it as done.
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadVaccine(new VaccineReq(baby.getId(), 11, baby.getBirthday())));
		VaccinActivity schedule = open(VaccinActivity.class, baby);
		StickyListHeadersListView list = schedule.findViewById(R.id.vaccin_list);
		// Seven entries are expected in this baby's schedule.
		waitUntil("the schedule", () -> list.getAdapter().getCount() == 7);
		assertTrue(status(list, 11), status(list, 11).contains("已完成"));
		assertTrue(status(list, 21), status(list, 21).contains("添加接种日期"));

		// The click goes to the wrapped ListView, which carries the item listener; the position
		// comes from the dose id.
		list.getWrappedList().performItemClick(null, position(list, 21), 0);
		VaccinDetailActivity detail = next(schedule, VaccinDetailActivity.class);
		assertTrue(texts(detail.getWindow().getDecorView()).contains("完成接种"));
		detail.findViewById(R.id.btn_action).performClick();
		// The first confirmation is followed by a second dialog warning that the record cannot be
		// changed; both are accepted.
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("接种之后不可修改"));
		clickButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("recorded", detail::isFinishing);
		assertEquals("疫苗接种完成", ShadowToast.getTextOfLatestToast());
		// The schedule screen still open behind the detail updates its row without being reopened.
		waitUntil("the schedule marks it", () -> status(list, 21).contains("已完成"));
		// the server's timeline holds both doses (its vaccine history is cached by the app for 10 s)
		List<FeedTimeLineItem> timeline = offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).queryBabyFeeds(baby.getId() + "", "0", "10")).getData();
		// Timeline items of type 3 are the vaccine records here; the uploaded dose and the one
		// just done make two.
		assertEquals(2, timeline.stream().filter(item -> item.getType() == 3).count());
	}

	@Test
	public void aReminderForAFutureDoseOpensItFromTheNotification() throws Exception {
		signUp("13800000033", "果果妈妈");
		BabyItem baby = baby("果果", 1);
		VaccinActivity schedule = open(VaccinActivity.class, baby);
		StickyListHeadersListView list = schedule.findViewById(R.id.vaccin_list);
		waitUntil("the schedule", () -> list.getAdapter().getCount() == 7);
		// Dose 51 is not yet done, so its detail offers a reminder instead of recording.
		list.getWrappedList().performItemClick(null, position(list, 51), 0);
		VaccinDetailActivity detail = next(schedule, VaccinDetailActivity.class);
		assertTrue(texts(detail.getWindow().getDecorView()).contains("设置提醒时间"));

		detail.findViewById(R.id.btn_action).performClick();
		Calendar day = Calendar.getInstance();
		// A day 20 ahead keeps the reminder well in the future.
		day.add(Calendar.DAY_OF_MONTH, 20);
		((DatePickerDialog) dialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		clickButton(DialogInterface.BUTTON_POSITIVE);
		// The confirmation names the reminder hour before it is accepted.
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("早上八点提醒您"));
		clickButton(DialogInterface.BUTTON_POSITIVE);

		ScheduledAlarm alarm = shadowOf((AlarmManager) App.getAppInstance().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The chosen moment minus the trigger must be 10 h within ±24 h, so any trigger from 34 h
		// before to 14 h after the chosen moment passes.
		assertEquals(10 * 3600 * 1000L, day.getTimeInMillis() - alarm.triggerAtTime, 24 * 3600 * 1000L);
		fire(alarm);
		Notification shown = notification();
		// The text names the baby and says the dose is due the next day.
		assertTrue(shadowOf(shown).getContentText().toString().contains("果果明天该打"));
		Intent open = shadowOf(shown.contentIntent).getSavedIntent();
		HomeTabActivity home = next(launch(DispatchActivity.class, open), HomeTabActivity.class);
		// Advances the main looper 300 ms so home's delayed start of the detail screen has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		VaccinDetailActivity reopened = next(home, VaccinDetailActivity.class);
		// Calendar months are zero-based, hence +1; the detail shows the reminder day with
		// two-digit month and day.
		String when = String.format("%d年%02d月%02d日", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
		assertTrue(texts(reopened.getWindow().getDecorView()), texts(reopened.getWindow().getDecorView()).contains(when));
		// the notification opens the dose the reminder was set for, as the schedule showed it
		for (int id : new int[] { R.id.vaccine_name, R.id.vaccine_desc, R.id.prevent_tip, R.id.prevent_obj }) {
			// Each of these views on the reopened screen must match the screen the reminder was
			// set on, so the same dose is shown.
			assertEquals(texts(detail.findViewById(id)), texts(reopened.findViewById(id)));
		}

		// back on the schedule, the dose shows its reminder day
		schedule = open(VaccinActivity.class, baby);
		StickyListHeadersListView again = schedule.findViewById(R.id.vaccin_list);
		waitUntil("the schedule", () -> again.getAdapter().getCount() == 7);
		// A new schedule screen loads the reminder day into dose 51's row.
		assertTrue(status(again, 51), status(again, 51).contains(when));
	}

	@Test
	public void leavingTheAppSetsTheReminderForTwoDaysWithoutRecords() throws Exception {
		// Runs without a sign-up; the alarm that exit schedules is the reminder for days without
		// growth records.
		App.getAppInstance().exit();
		ScheduledAlarm alarm = shadowOf((AlarmManager) App.getAppInstance().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		// The alarm fires at 08:00 local time.
		assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
		// Days until the trigger, rounded, must be 2 within 1, so anything from 1 to 3 days
		// passes; rounding absorbs the hours between now and 08:00.
		assertEquals(2, Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / (24 * 3600 * 1000.0)), 1);
		fire(alarm);
		Notification shown = notification();
		assertTrue(shadowOf(shown).getContentText().toString().contains("没有给你的小不点记录成长"));
		// The tap must lead through DispatchActivity to home.
		next(launch(DispatchActivity.class, shadowOf(shown.contentIntent).getSavedIntent()), HomeTabActivity.class);
	}
}
