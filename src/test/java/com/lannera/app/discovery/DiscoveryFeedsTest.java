/*
 * Robolectric tests for the discovery screens: tag search results, tag and addon feed pages in
 * grid and list form, the activity list and an activity's details, the share tip after an upload,
 * deep links to items that don't exist, and a tag page after recreate. Data is seeded on the
 * server first with poster() and post(), and the tests then navigate from DispatchActivity or from
 * the search screen. next(...) picks up each screen as it opens. The CameraManager singleton is
 * inspected afterwards to see which tag, addon or activity id a camera button handed over.
 */
package com.lannera.app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.AddBabyRequest;
import com.lannera.api.vo.FeedItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.camera.ui.ActivityCamera;
import com.lannera.app.camera.CameraManager;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.feed.ui.FeedListActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.util.RPCUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class DiscoveryFeedsTest extends AppTestCase {

	/** A parent, logged in, with a baby whose id it returns. */
	static long poster() throws Exception {
		signUp("13700000001", "晒娃妈妈");
		AddBabyRequest baby = new AddBabyRequest();
		baby.setNickName("糖糖");
		// 100L makes the product long, so the birthday is 8,640,000,000 ms before now and does not
		// overflow an int.
		baby.setBirthday(System.currentTimeMillis() - 100L * 24 * 3600 * 1000);
		baby.setRelation(1);
		return offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).addBaby(baby)).getData().getId();
	}

	/** The baby's public photos with the given tags (JSON), addons and activity. */
	static void post(long babyId, int count, String tags, String addons, int activityId) throws Exception {
		// Each upload is asserted to have succeeded, so a seeding failure stops the test here
		// rather than at a later count; the image URL differs only by the loop index.
		for (int i = 0; i < count; i++) {
			FeedItem feed = new FeedItem();
			feed.setBabyId(babyId);
			feed.setImageUrl("http://images.example/photo-" + i + ".png");
			feed.setSecured(false);
			feed.setTags(tags);
			feed.setAddons(addons);
			feed.setTaskId(activityId);
			assertTrue(offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadImage(feed)).isSuccess());
		}
	}

	static HomeTabActivity discoveryTab() throws Exception {
		// Starts from the dispatch screen, switches to the discovery tab and waits until the
		// square header exists, since activityList() clicks it.
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		FeedsTest.clickTab(home, "discovery");
		waitUntil("the square", () -> home.findViewById(R.id.header_view_tag) != null);
		return home;
	}

	/** The search screen's tag tab, searched for the keyword. */
	static SearchResultFragment searchTags(String keyword) throws Exception {
		SearchActivity search = SearchTest.openSearch();
		// The keyword tab puts the pager on page 1; the wait also requires that page's fragment to
		// exist before it is used.
		search.findViewById(R.id.tab_keyword).performClick();
		waitUntil("the tag tab", () -> search.pager.getCurrentItem() == 1 && search.tabFragments.get(1) != null);
		SearchResultFragment tags = search.tabFragments.get(1);
		SearchTest.search(search, keyword);
		waitUntil("the tags", () -> tags.tags != null);
		return tags;
	}

	/** The activity list, opened from the square of the discovery tab. */
	static ActivityListActivity activityList() throws Exception {
		HomeTabActivity home = discoveryTab();
		home.findViewById(R.id.header_view_tag).performClick();
		ActivityListActivity activities = next(home, ActivityListActivity.class);
		// The first page of activities holds exactly ten.
		waitUntil("the first page", () -> activities.activities.size() == 10);
		return activities;
	}

	@Test
	public void tagsFoundByKeywordShowTheirFeedsPagedAsGridAndList() throws Exception {
		long baby = poster();
		// 19 feeds carry tag id 1 and one feed carries a tag with no id whose name contains the
		// keyword, so the search finds two tags.
		post(baby, 19, "[{\"id\":1,\"name\":\"萌照\",\"type\":0}]", "101", 0);
		post(baby, 1, "[{\"name\":\"萌照日记\",\"type\":0}]", "", 0);
		SearchResultFragment tags = searchTags("萌照");
		assertEquals(2, tags.tags.size());
		ListView list = tags.listView.getRefreshableView();
		assertTrue(texts(SearchTest.row(list, "萌照日记")).contains("1条记录"));
		SearchTest.clickRow(list, "19条记录");

		TagOrAddonDetailsActivity tag = next(tags.activity, TagOrAddonDetailsActivity.class);
		// The tag page first loads 18 feeds; pulling up brings the 19th, so one pull covers the
		// rest.
		waitUntil("the first page", () -> tag.feeds.size() == 18);
		assertEquals("19个瞬间", tag.titleView.getText().toString());
		// Fragment 1 holds the grid and fragment 0 holds the list.
		PullToRefreshGridView grid = (PullToRefreshGridView) tag.fragments.get(1).getView().findViewById(R.id.feed_grid);
		assertEquals(18, grid.getRefreshableView().getAdapter().getCount());
		SearchTest.pullUp(grid);
		waitUntil("the second page", () -> tag.feeds.size() == 19 && grid.getRefreshableView().getAdapter().getCount() == 19);
		GridView cells = grid.getRefreshableView();
		// Clicking cell 2 opens the viewer at index 2 with all 19 loaded feeds in its extras.
		cells.performItemClick(cells.getChildAt(2), 2, 0);
		FeedListActivity viewer = next(tag, FeedListActivity.class);
		assertEquals(2, viewer.getIntent().getIntExtra("PARAM_INDEX", -1));
		assertEquals(19, ((java.util.List<?>) viewer.getIntent().getSerializableExtra("PARAM_FEED_LIST")).size());

		tag.findViewById(R.id.show_mode).performClick();
		waitUntil("the list page", () -> tag.pager.getCurrentItem() == 0 && tag.leftTab.isSelected());
		PullToRefreshListView rows = (PullToRefreshListView) tag.fragments.get(0).getView().findViewById(R.id.feed_list);
		// Header and footer views are subtracted from the adapter count, so the result is just the
		// 19 feed rows.
		assertEquals(19, rows.getRefreshableView().getAdapter().getCount() - rows.getRefreshableView().getHeaderViewsCount()
				- rows.getRefreshableView().getFooterViewsCount());

		tag.findViewById(R.id.open_camera).performClick();
		assertEquals(ActivityCamera.class.getName(), shadowOf(tag).getNextStartedActivity().getComponent().getClassName());
		// The camera button hands the page's tag to CameraManager.
		assertEquals("萌照", CameraManager.getInst().getTag().getName());
	}

	@Test
	public void addonFeedsOpenFromAFeedsAddonAndTakeAPhotoWithIt() throws Exception {
		post(poster(), 2, "[{\"id\":2,\"name\":\"第一次\",\"type\":0}]", "102", 0);
		SearchResultFragment tags = searchTags("第一次");
		SearchTest.clickRow(tags.listView.getRefreshableView(), "2条记录");
		TagOrAddonDetailsActivity tag = next(tags.activity, TagOrAddonDetailsActivity.class);
		waitUntil("the tag's feeds", () -> tag.feeds.size() == 2);
		tag.findViewById(R.id.show_mode).performClick();
		waitUntil("the list page", () -> tag.pager.getCurrentItem() == 0);
		ListView rows = ((PullToRefreshListView) tag.fragments.get(0).getView().findViewById(R.id.feed_list)).getRefreshableView();
		// The row is built straight from the adapter at the first position after the headers, so
		// it does not need to be laid out.
		View feed = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		TextView addon = (TextView) ((android.view.ViewGroup) feed.findViewById(R.id.addons_layout)).getChildAt(0);
		assertEquals("#在这里", addon.getText().toString());
		addon.performClick();

		TagOrAddonDetailsActivity addonFeeds = next(tag, TagOrAddonDetailsActivity.class);
		waitUntil("the addon's feeds", () -> addonFeeds.feeds.size() == 2);
		assertEquals("2个瞬间", addonFeeds.titleView.getText().toString());
		addonFeeds.findViewById(R.id.open_camera).performClick();
		assertEquals(ActivityCamera.class.getName(), shadowOf(addonFeeds).getNextStartedActivity().getComponent().getClassName());
		waitUntil("the addon fetched", () -> CameraManager.getInst().getActivityAddon() != null);
		// The addon's camera button fetches addon 102 in the background, hence the wait before the
		// check.
		assertEquals(102, CameraManager.getInst().getActivityAddon().getId());
	}

	@Test
	public void activityListPagesAndAnActivityShowsItsFeedsAsGridOrListAndJoins() throws Exception {
		post(poster(), 4, "", "", 201);
		ActivityListActivity activities = activityList();
		SearchTest.pullUp(activities.listView);
		// The pull-up adds one more activity to the first page's ten.
		waitUntil("the second page", () -> activities.activities.size() == 11);
		ListView list = activities.listView.getRefreshableView();
		assertTrue(texts(SearchTest.row(list, "满月纪念")).contains("0人次参与"));
		SearchTest.clickRow(list, "宝宝的第一张笑脸");

		ActivityDetailsActivity details = next(activities, ActivityDetailsActivity.class);
		waitUntil("the activity's feeds", () -> details.feedItems.size() == 4);
		String header = texts(details.headerView);
		assertTrue(header, header.contains("拍下宝宝笑的样子") && header.contains("4人次参与") && header.contains("亲密度10点"));
		// In grid mode each row holds three feeds, so 4 feeds need ceil(4/3) = 2 rows; list mode
		// shows one feed per row, so 4.
		assertEquals(2, details.adapter.getCount());
		ActivityHeaderHolder holder = (ActivityHeaderHolder) details.headerView.getTag();
		holder.showModeView.performClick();
		assertEquals(4, details.adapter.getCount());
		assertTrue(holder.listIcon.isSelected());
		holder.showModeView.performClick();
		assertEquals(2, details.adapter.getCount());
		assertTrue(holder.gridIcon.isSelected());
		ListView feeds = details.listView.getRefreshableView();
		details.adapter.getView(1, null, feeds).findViewById(R.id.tri_image_first).performClick();
		FeedListActivity viewer = next(details, FeedListActivity.class);
		// Row 1's first image is feed 1 × 3 + 0 = 3 in the full list.
		assertEquals(3, viewer.getIntent().getIntExtra("PARAM_INDEX", -1));

		details.findViewById(R.id.take_part).performClick();
		assertEquals(ActivityCamera.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		// Taking part starts the camera with the activity's id, 201.
		assertEquals(201, CameraManager.getInst().getActivityId());
	}

	@Test
	public void theActivityScreenShowsTheShareTipAfterAnUploadUntilClosed() throws Exception {
		ActivityListActivity activities = activityList();
		SearchTest.clickRow(activities.listView.getRefreshableView(), "一起去公园");
		ActivityDetailsActivity details = next(activities, ActivityDetailsActivity.class);
		waitUntil("the activity", () -> texts(details.headerView).contains("一起去公园"));
		// The action and extras mimic the upload-finished broadcast; PARAM_NEED_SHARE set to true
		// is what brings up the tip.
		Intent uploaded = new Intent("BRAODCAST_UPLOADED");
		uploaded.putExtra("IMAGE_URI", "http://images.example/photo-0.png");
		uploaded.putExtra("SHARE_CONTENT", "看看我家宝宝");
		uploaded.putExtra("PARAM_NEED_SHARE", true);
		App.getAppInstance().sendBroadcast(uploaded);
		waitUntil("the share tip", () -> details.shareTipView.getVisibility() == View.VISIBLE);
		details.shareTipView.findViewById(R.id.share_tips_close).performClick();
		waitUntil("the tip gone", () -> details.shareTipView.getVisibility() == View.GONE);
	}

	@Test
	public void linksToAGoneActivityOrTagAnswerWithTheCodesMessages() throws Exception {
		// Activity id 999 doesn't exist on the server, so the details screen finishes itself and
		// shows the failure toast.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bmbaby://clearType=4&messageType=4&activity=999"));
		HomeTabActivity home = next(launch(DispatchActivity.class, link), HomeTabActivity.class);
		// The 300 ms idle lets the home screen open the screen named by the link before next()
		// looks for it.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		ActivityDetailsActivity gone = next(home, ActivityDetailsActivity.class);
		waitUntil("the activity closed", gone::isFinishing);
		assertEquals("获取活动信息失败！", ShadowToast.getTextOfLatestToast());

		link = new Intent(Intent.ACTION_VIEW, Uri.parse("bmbaby://clearType=4&messageType=6&tag=999"));
		home = next(launch(DispatchActivity.class, link), HomeTabActivity.class);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		TagOrAddonDetailsActivity tag = next(home, TagOrAddonDetailsActivity.class);
		// A null loadTask means the load has ended; the tag page stays open with no feeds.
		waitUntil("the answer", () -> tag.loadTask == null);
		assertEquals("内容获取失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, tag.feeds.size());
	}

	@Test
	public void aTagScreenStillShowsItsFeedsInTheGridAfterARecreate() throws Exception {
		post(poster(), 3, "[{\"id\":1,\"name\":\"萌照\",\"type\":0}]", "", 0);
		SearchResultFragment tags = searchTags("萌照");
		SearchTest.clickRow(tags.listView.getRefreshableView(), "3条记录");
		// The tag screen is built from the intent that the search started, so the controller can
		// recreate it.
		ActivityController<TagOrAddonDetailsActivity> screen = Robolectric.buildActivity(TagOrAddonDetailsActivity.class,
				shadowOf(tags.activity).getNextStartedActivity()).setup();
		waitUntil("the tag's feeds", () -> screen.get().feeds.size() == 3);
		screen.recreate(); // a rotation: the pager's pages come back from the saved state
		TagOrAddonDetailsActivity tag = screen.get();
		waitUntil("the feeds again", () -> tag.feeds.size() == 3);
		GridView grid = ((PullToRefreshGridView) tag.fragments.get(1).getView().findViewById(R.id.feed_grid)).getRefreshableView();
		// After the recreate the grid fragment must be filled again from the reloaded feeds.
		waitUntil("the grid", () -> grid.getAdapter().getCount() == 3);
		assertEquals("3个瞬间", tag.titleView.getText().toString());
	}
}
