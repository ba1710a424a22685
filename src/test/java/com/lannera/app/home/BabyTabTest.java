/*
 * Drives the home screen's baby tab against the server through RPCUtil proxies. Each timeline test
 * signs up a user and seeds records with FeedFacade calls run through offMain. It then logs in,
 * opens home, and taps cards or header views, checking which activity each tap asks for with
 * started(home). The static helpers timeline, card and cards read the pull-to-refresh list through
 * its adapter, building each row with getView rather than reading laid-out children. The last two
 * tests need no screen: one checks that a reused AsyncLoadTask keeps each run's param, the other
 * that FeedTimeLineItem.getLocalType follows its data.
 */
package com.lannera.app.home;

import static com.lannera.app.feed.FeedsTest.addBaby;
import static com.lannera.app.feed.FeedsTest.home;
import static com.lannera.app.feed.FeedsTest.logIn;
import static com.lannera.app.feed.FeedsTest.post;
import static com.lannera.app.feed.FeedsTest.pull;
import static com.lannera.app.feed.FeedsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.request.GrowReq;
import com.lannera.api.request.VaccineReq;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.api.vo.TimeLineItem;
import com.lannera.app.AppTestCase;
import com.lannera.app.AsyncLoadTask;
import com.lannera.app.R;
import com.lannera.app.baby.ui.AddBabyActivity;
import com.lannera.app.baby.ui.BabyHelperActivity;
import com.lannera.app.baby.ui.MultiPhotoActivity;
import com.lannera.app.baby.ui.BabyByInviteActivity;
import com.lannera.app.baby.ui.EditBabyActivity;
import com.lannera.app.baby.ui.FamilyActivity;
import com.lannera.app.baby.ui.FollowersActivity;
import com.lannera.app.baby.ui.GrowRecordActivity;
import com.lannera.app.baby.ui.PhotoDetailActivity;
import com.lannera.app.baby.ui.VaccinActivity;
import com.lannera.app.baby.ui.YaoqingActivity;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.helper.CollectArticleActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.setting.SettingActivity;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** The baby tab: the baby's timeline, its cards and header, and the page for a user with no baby. */
public class BabyTabTest extends AppTestCase {

	@Before
	public void clearRpcCache() {
		// clearRpcCache is an instance method of FeedsTest, so a throwaway instance is made just
		// to call it before each test here.
		new FeedsTest().clearRpcCache();
	}

	/**
	 * The pull-to-refresh wrapper holds the real ListView, and getRefreshableView unwraps it so
	 * its adapter and its header and footer counts can be read.
	 */
	static ListView timeline(HomeTabActivity home) {
		return ((PullToRefreshListView) home.findViewById(R.id.baby_refresh_view)).getRefreshableView();
	}

	/** The card of the timeline item of this kind, as the list builds it, or null. */
	static View card(ListView list, int localType) {
		// The adapter of a ListView with headers counts them in getCount, so only positions
		// between the headers and the footers are scanned; e.g. 1 header, 5 items and 1 footer
		// give positions 1 to 5.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			// Every item row is cast to FeedTimeLineItem, and the first match in list order wins,
			// so a later card of the same kind is never returned.
			if (((FeedTimeLineItem) list.getAdapter().getItem(i)).getLocalType() == localType) {
				// A null convertView makes the adapter build a fresh, detached row, so a
				// performClick on it reaches only listeners set on the row view itself, not the
				// list's item click.
				return list.getAdapter().getView(i, null, list);
			}
		}
		// Null while no item has that kind, e.g. before the load lands; the test's waitUntil polls
		// on this.
		return null;
	}

	/**
	 * Texts of all item rows, joined in list order with no separator, so a contains check can also
	 * match across the end of one card and the start of the next.
	 */
	static String cards(ListView list) {
		StringBuilder all = new StringBuilder();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			all.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return all.toString();
	}

	@Test
	public void theTimelineShowsTheBabysRecordsRefreshesAndOpensEachCard() throws Exception {
		signUp("13800000501", "乐乐妈妈");
		final long baby = addBaby("乐乐");
		post(baby, "照片1", null, null);
		final GrowReq grow = new GrowReq();
		grow.setBabyId(baby);
		grow.setHeight("62.5");
		grow.setWeight("6.8");
		// The growth record is uploaded off the main thread before login; its height string 62.5
		// is what the timeline wait below looks for.
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadGrow(grow));
		final VaccineReq vaccine = new VaccineReq();
		vaccine.setBabyId(baby);
		vaccine.setDoseId(11);
		vaccine.setRecordDate(System.currentTimeMillis());
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadVaccine(vaccine));
		logIn("13800000501");

		HomeTabActivity home = home();
		ListView list = timeline(home);
		// The timeline loads asynchronously, so the vaccine card and the baby's name are checked
		// only after the growth card has shown up.
		waitUntil("the timeline", () -> cards(list).contains("62.5"));
		assertTrue(cards(list), cards(list).contains("乙肝疫苗"));
		assertTrue(texts(home.findViewById(R.id.tab_content)).contains("乐乐"));

		// photo, growth, vaccine and helper cards
		Object[][] opens = { { 4, PhotoDetailActivity.class }, { 2, GrowRecordActivity.class }, { 3, VaccinActivity.class },
				{ 14, BabyHelperActivity.class } };
		// Each pair is a local item kind and the activity a tap on that card asks for, e.g. kind 2
		// opens GrowRecordActivity; an absent kind makes card() return null and the click throw.
		for (Object[] open : opens) {
			card(list, (Integer) open[0]).performClick();
			assertEquals(((Class<?>) open[1]).getName(), started(home));
		}
		// on mobile data the bulk import asks first
		card(list, 10).performClick();
		// getLatestAlertDialog stays null until a dialog is shown, so polling for non-null waits
		// for the warning that the tap brings up.
		waitUntil("the data warning", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(warning).getMessage().toString().contains("流量"));
		// The bulk import screen is asked for only after the positive answer, and not at once,
		// hence the wait for a started intent before checking its class.
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the bulk import", () -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(MultiPhotoActivity.class.getName(), started(home));

		post(baby, "照片2", null, null);
		post(baby, "照片3", null, null);
		// The two new photos are posted after the first load, so only this pull brings them; the
		// test then waits for a kind 6 card to appear before tapping it.
		pull(list, true);
		waitUntil("the refreshed timeline", () -> card(list, 6) != null);
		card(list, 6).performClick();
		assertEquals(PhotoDetailActivity.class.getName(), started(home));
	}

	@Test
	public void theHeaderOpensTheBabysScreens() throws Exception {
		signUp("13800000502", "乐乐妈妈");
		addBaby("乐乐");
		logIn("13800000502");
		HomeTabActivity home = home();
		View tab = home.findViewById(R.id.tab_content);
		waitUntil("the baby tab", () -> tab.findViewById(R.id.baby_refresh_view) != null);
		Object[][] opens = { { R.id.title_left_btn, FamilyActivity.class }, { R.id.title_right_btn, SettingActivity.class },
				{ R.id.baby_avatar_view, EditBabyActivity.class }, { R.id.grow_record_view, GrowRecordActivity.class },
				{ R.id.vaccin_view, VaccinActivity.class }, { R.id.fans_view, FollowersActivity.class },
				{ R.id.attention_view, FollowersActivity.class }, { R.id.article_collect_view, CollectArticleActivity.class } };
		for (Object[] open : opens) {
			tab.findViewById((Integer) open[0]).performClick();
			assertEquals(((Class<?>) open[1]).getName(), started(home));
		}
		// a mother's baby: the bar invites the father
		assertTrue(texts(tab.findViewById(R.id.invite_bar)).contains("赶快邀请爸爸"));
		tab.findViewById(R.id.invite_text).performClick();
		assertEquals(YaoqingActivity.class.getName(), started(home));
	}

	@Test
	public void aUserWithNoBabyAddsOneOrJoinsByInviteCode() throws Exception {
		signUp("13800000503", "乐乐妈妈");
		HomeTabActivity home = home();
		View tab = home.findViewById(R.id.tab_content);
		waitUntil("the no-baby page", () -> tab.findViewById(R.id.add_baby_button) != null);
		tab.findViewById(R.id.add_baby_button).performClick();
		assertEquals(AddBabyActivity.class.getName(), started(home));
		tab.findViewById(R.id.invite_code_button).performClick();
		assertEquals(BabyByInviteActivity.class.getName(), started(home));
		tab.findViewById(R.id.title_left_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("去添加宝贝"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the dialog's answer", () -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(AddBabyActivity.class.getName(), started(home));
		tab.findViewById(R.id.title_right_btn).performClick();
		assertEquals(SettingActivity.class.getName(), started(home));
	}

	/** The home screen loads each baby through one shared task, given the ids one after another. */
	@Test
	public void aSharedLoadGivenTwoBabiesInTurnLoadsEach() throws Exception {
		// Synchronized because the two background runs may add at the same time.
		List<Long> loaded = Collections.synchronizedList(new ArrayList<Long>());
		// One task object is executed twice, with setParam called before each execute, and each
		// run must read the id it was given.
		AsyncLoadTask<Long, Object> task = new AsyncLoadTask<Long, Object>() {
			@Override
			protected Object doInBackground() {
				try {
					// The sleep keeps the first run busy while the second param is set and
					// executed, so a param shared between runs would record 2 twice and fail the
					// comparison with [1, 2].
					Thread.sleep(200);
				} catch (InterruptedException e) {
					// Returns without recording, so an interrupted run leaves loaded one short and
					// the wait below times out.
					return null;
				}
				loaded.add(getParam()[0]);
				return null;
			}
		};
		task.setParam(1L);
		task.execute("1", null, null);
		task.setParam(2L);
		task.execute("2", null, null);
		waitUntil("both loads", () -> loaded.size() == 2);
		// The two runs may finish in either order, so the list is sorted before it is compared.
		Collections.sort(loaded);
		assertEquals(Arrays.asList(1L, 2L), loaded);
	}

	@Test
	public void aPhotoFeedWithoutImagesTakesItsCardOnceItHasThem() {
		// A type 1 feed with no data reads as local kind 0, and the same object reads as kind 5
		// once its data holds two image urls, so getLocalType is worked out from the current data
		// and not fixed by setType.
		FeedTimeLineItem feed = new FeedTimeLineItem();
		feed.setType(1);
		assertEquals(0, feed.getLocalType());
		TimeLineItem data = new TimeLineItem();
		data.setImageUrls("a.jpg,b.jpg");
		feed.setData(data);
		assertEquals(5, feed.getLocalType());
	}
}
