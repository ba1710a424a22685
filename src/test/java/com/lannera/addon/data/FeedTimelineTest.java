package com.lannera.addon.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.request.GrowReq;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.api.vo.TimeLineItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.common.Constants;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class FeedTimelineTest extends AppTestCase {

	/**
	 * One day in milliseconds, 86,400,000.
	 */
	static final long DAY = 24L * 3600 * 1000;

	/** The local types of a timeline, with a special day's kind after a dot. */
	static String types(List<FeedTimeLineItem> items) {
		StringBuilder out = new StringBuilder();
		for (FeedTimeLineItem item : items) {
			// Items are separated by spaces with none at the start: a photo followed by a special
			// day of kind 1 reads "4 9.1".
			out.append(out.length() > 0 ? " " : "").append(item.getLocalType());
			if (item.getSpecialDateType() > 0) {
				out.append('.').append(item.getSpecialDateType());
			}
		}
		return out.toString();
	}

	@Test
	public void babyTimelineHasHeadersFeedsAndSpecialDaysDownToBirth() throws Exception {
		signUp("13800000155", "时间线妈妈");
		BabyBasicItem added = offMain(() -> FeedManager.getInst().addBabyInfo(App.getAppInstance(), 1, "小橙子",
				System.currentTimeMillis() - 400 * DAY, null, 2)).getData();
		BabyItem baby = offMain(() -> RPCUtil.getRpcProxy(BabyFacade.class).getBabyDetail(added.getId())).getData();
		for (String name : new String[] { "walk", "bath" }) {
			FeedItem item = new FeedItem();
			item.setBabyId(baby.getId());
			item.setImageUrl(Constants.url("http://images.example/seed/" + name + ".png"));
			assertTrue(offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadImage(item)).isSuccess());
		}
		GrowReq grow = new GrowReq();
		grow.setBabyId(baby.getId());
		grow.setHeight("75");
		grow.setWeight("9.5");
		assertTrue(offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadGrow(grow)).isSuccess());

		List<Intent> loaded = new ArrayList<Intent>();
		// Collects each feed-loaded broadcast; the wait conditions read the list's size.
		App.getAppInstance().registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				loaded.add(intent);
			}
		}, new IntentFilter("BRAODCAST_MY_BABY_FEED"));
		Handler handler = new Handler(Looper.getMainLooper());
		// the baby tab's refresh, then its next page, which is the last
		FeedManager.getInst().updateFeedList(baby, 10, true, false, handler);
		waitUntil("the first page", () -> loaded.size() == 1);
		assertEquals(2, FeedManager.getInst().getFeedItems(baby).size());
		// This second call follows the first broadcast and loads the next page. Its broadcast must
		// carry the baby's id.
		FeedManager.getInst().updateFeedList(baby, 10, false, false, handler);
		waitUntil("the next page", () -> loaded.size() == 2);
		assertEquals(baby.getId(), loaded.get(1).getLongExtra("BRAODCAST_BABY_ID", 0));

		// headers (date, hot article, tools), the growth record, the day's two photos, then the
		// first birthday, the 100th day and the birth
		assertEquals("7 14 10 2 5 9 9.1 9.2",
				types(FeedManager.getInst().processFeeds(baby, FeedManager.getInst().getFeedItems(baby))));
	}

	static FeedTimeLineItem photo(long time) {
		FeedTimeLineItem item = new FeedTimeLineItem(time, 4);
		item.setData(new TimeLineItem());
		return item;
	}

	@Test
	public void feedsOfEarlierDaysGetDateSeparators() {
		Calendar noon = Calendar.getInstance();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		// Starting from noon keeps "today minus whole days" on the intended day. The item one hour
		// earlier still falls on the same day as the one two days back.
		long today = noon.getTimeInMillis();
		BabyItem baby = new BabyItem();
		baby.getBaby().setBirthday(today - 30 * DAY);
		List<FeedTimeLineItem> feeds = new ArrayList<FeedTimeLineItem>();
		// The expected string reads: headers 7 14 10, today's photo 4, separator 8, the two photos
		// from two days back, separator 8, then the photo from five days back.
		feeds.add(photo(today));
		feeds.add(photo(today - 2 * DAY));
		feeds.add(photo(today - 2 * DAY - 3600 * 1000));
		feeds.add(new FeedTimeLineItem(today - 3 * DAY, 0));
		feeds.add(photo(today - 5 * DAY));
		// one separator before each earlier day; items without data are left out
		assertEquals("7 14 10 4 8 4 4 8 4", types(FeedManager.getInst().processFeeds(baby, feeds)));
	}

	@Test
	public void relationNamesAndLevelColours() {
		FeedManager feeds = FeedManager.getInst();
		// Three relation codes give two names here, so not every code in the comma list yields a
		// name.
		assertEquals("妈妈,爸爸", feeds.getRelationName("2,0,1"));
		assertEquals("外婆", feeds.getRelationName(6));
		assertEquals("长辈", feeds.getRelationName(9));
		assertEquals(Color.parseColor("#ff4466"), feeds.getColor(2));
		// Level 0 is drawn in the same colour as level 4.
		assertEquals(feeds.getColor(4), feeds.getColor(0));
	}
}
