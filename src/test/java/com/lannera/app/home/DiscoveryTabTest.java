/*
 * Drives the discovery tab: the knowledge pager with its category sheet and article list, and the
 * square with its activity header, same-city block and tag list. Tests that need a user sign up,
 * set a city through UserFacade or post a tagged photo, and log in before home opens, so the tab's
 * first load already sees that data. Taps are checked by the Intent the home activity asks for,
 * extras such as ids included. The last test stops StandInServer around a refresh and starts it
 * again in a finally block, so the tests after it still find it running.
 */
package com.lannera.app.home;

import static com.lannera.app.feed.FeedsTest.addBaby;
import static com.lannera.app.feed.FeedsTest.clickTab;
import static com.lannera.app.feed.FeedsTest.home;
import static com.lannera.app.feed.FeedsTest.logIn;
import static com.lannera.app.feed.FeedsTest.post;
import static com.lannera.app.feed.FeedsTest.pull;
import static com.lannera.app.feed.FeedsTest.row;
import static com.lannera.app.feed.FeedsTest.rows;
import static com.lannera.app.feed.FeedsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.PersonInfoReq;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.discovery.ActivityDetailsActivity;
import com.lannera.app.discovery.ActivityListActivity;
import com.lannera.app.discovery.SearchActivity;
import com.lannera.app.discovery.TagOrAddonDetailsActivity;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.helper.ArticleDetailActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.util.RPCUtil;
import com.lannera.stubs.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The discovery tab: the square and the knowledge articles. */
public class DiscoveryTabTest extends AppTestCase {

	@Before
	public void clearRpcCache() {
		new FeedsTest().clearRpcCache();
	}

	/** The list of the knowledge page shown now. */
	static ListView articles(HomeTabActivity home) {
		// The pager keeps more than one page as children, and the page shown is the child whose
		// left edge equals the pager's horizontal scroll. If several match, the last one wins; if
		// none does, page stays null and the return line throws.
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		View page = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == pager.getScrollX()) {
				page = child;
			}
		}
		return ((PullToRefreshListView) page.findViewById(R.id.knowledge_listview)).getRefreshableView();
	}

	@Test
	public void browseKnowledgeArticlesByCategoryAndOpenOne() throws Exception {
		HomeTabActivity home = home();
		home.findViewById(R.id.fra_new_discovery_knowledge).performClick();
		TextView title = (TextView) home.findViewById(R.id.title);
		// The title shows the current category, so waiting for its name confirms the categories
		// arrived before any articles are counted.
		waitUntil("the first category", () -> "孕育".equals(title.getText().toString()));
		waitUntil("the articles", () -> rows(articles(home)) == 1);
		assertTrue(texts(row(articles(home), 0)).contains("新生儿护理要点"));
		assertTrue(texts(home.findViewById(R.id.indicator)).contains("喂养"));
		// the knowledge view, added over the square, covers it
		assertEquals(PixelFormat.OPAQUE, home.findViewById(R.id.viewpager).getBackground().getOpacity());

		// Tapping the title opens a dialog sheet of categories; entry 0 holds the category shown
		// now, and entry 1 holds the one chosen next.
		title.performClick();
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_itemContainer);
		assertEquals("孕育", ((TextView) sheet.getChildAt(0)).getText().toString());
		// The title changes as soon as the entry is tapped, while that category's articles load
		// asynchronously, hence the wait for the new article.
		sheet.getChildAt(1).performClick();
		assertEquals("成长", title.getText().toString());
		waitUntil("the category's articles", () -> rows(articles(home)) == 1 && texts(row(articles(home), 0)).contains("三个月宝宝的亲子游戏"));
		assertTrue(texts(home.findViewById(R.id.indicator)).contains("健康"));

		ListView list = articles(home);
		// performItemClick takes an adapter position, so the header count is used as the position
		// of item row 0.
		list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
		// The article's id travels in the long extra "id"; a missing extra reads as the default 0
		// and fails the check.
		assertEquals(303L, article.getLongExtra("id", 0));
	}

	@Test
	public void browseTheSquareAndOpenWhatItShows() throws Exception {
		signUp("13800000301", "乐乐妈妈");
		final PersonInfoReq city = new PersonInfoReq();
		city.setCity("上海");
		// The city is set before login, so the square's first load already shows it in
		// null_baby_text.
		offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).updatePerson(city));
		// The tag JSON gives the photo one tag with id 1. That tag is then expected as the first
		// row of the tag list with one record, and its id is the PARAM_ADDON_ID that tapping the
		// row passes on.
		post(addBaby("乐乐"), "公园", "[{\"id\":1,\"name\":\"萌照\",\"type\":0,\"x\":300,\"y\":300,\"left\":true}]", null);
		logIn("13800000301");
		HomeTabActivity home = home();
		clickTab(home, "discovery");
		View square = home.findViewById(R.id.tab_content);
		waitUntil("the square", () -> texts(square).contains("一起去公园"));
		assertEquals("上海", ((TextView) square.findViewById(R.id.null_baby_text)).getText().toString());
		assertEquals("1记录", ((TextView) square.findViewById(R.id.tag_text)).getText().toString());
		ListView tags = ((PullToRefreshListView) square.findViewById(R.id.listview)).getRefreshableView();
		assertEquals(3, rows(tags));
		assertTrue(texts(row(tags, 0)).contains("萌照"));
		assertTrue(texts(row(tags, 0)).contains("1记录"));
		assertTrue(texts(row(tags, 1)).contains("第一次"));

		square.findViewById(R.id.header_view_img_layout).performClick();
		Intent activity = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityDetailsActivity.class.getName(), activity.getComponent().getClassName());
		// The activity id is an int extra with default 0, so a missing extra also fails against
		// 202.
		assertEquals(202, activity.getIntExtra("PARAM_ACTIVITY_ID", 0));
		square.findViewById(R.id.header_view_tag).performClick();
		assertEquals(ActivityListActivity.class.getName(), started(home));
		square.findViewById(R.id.same_city_baby_layout).performClick();
		// The same-city block passes the user's city as its tag name.
		assertEquals("上海", shadowOf(home).getNextStartedActivity().getStringExtra("PARAM_TAG_NAME"));
		tags.performItemClick(row(tags, 0), tags.getHeaderViewsCount(), 0);
		Intent tag = shadowOf(home).getNextStartedActivity();
		assertEquals(TagOrAddonDetailsActivity.class.getName(), tag.getComponent().getClassName());
		assertEquals(1L, tag.getLongExtra("PARAM_ADDON_ID", 0));
		home.findViewById(R.id.fra_new_discovery_search).performClick();
		assertEquals(SearchActivity.class.getName(), started(home));
	}

	@Test
	public void theSameCityBlockShowsAfterARefreshOnceTheUserHasACity() throws Exception {
		signUp("13800000391", "乐乐妈妈");
		post(addBaby("乐乐"), "公园", "[{\"id\":1,\"name\":\"萌照\",\"type\":0,\"x\":300,\"y\":300,\"left\":true}]", null);
		logIn("13800000391");
		HomeTabActivity home = home();
		clickTab(home, "discovery");
		View square = home.findViewById(R.id.tab_content);
		waitUntil("the square", () -> texts(square).contains("一起去公园"));
		// With no city set yet, the same-city block is GONE on the first load.
		assertEquals(View.GONE, square.findViewById(R.id.same_city_baby_layout).getVisibility());
		final PersonInfoReq city = new PersonInfoReq();
		city.setCity("上海");
		offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).updatePerson(city));
		// Run again after the city changes and before the pull, so the refresh is expected to show
		// the new city.
		clearRpcCache();
		pull(((PullToRefreshListView) square.findViewById(R.id.listview)).getRefreshableView(), true);
		// The city text turning into the new city marks the refresh as landed; only then is the
		// block's visibility checked.
		waitUntil("the refresh", () -> "上海".equals(((TextView) square.findViewById(R.id.null_baby_text)).getText().toString()));
		assertEquals(View.VISIBLE, square.findViewById(R.id.same_city_baby_layout).getVisibility());
	}

	@Test
	public void aFailedRefreshOfTheSquareEndsTheRefresh() throws Exception {
		HomeTabActivity home = home();
		View square = home.findViewById(R.id.tab_content);
		waitUntil("the square", () -> texts(square).contains("一起去公园"));
		PullToRefreshListView refresh = (PullToRefreshListView) square.findViewById(R.id.listview);
		clearRpcCache();
		// With the server stopped, the pull's request fails. The test checks that the
		// pull-to-refresh state goes back to RESET instead of staying in refreshing, and that the
		// failure toast appears.
		StandInServer.stop();
		try {
			pull(refresh.getRefreshableView(), true);
			waitUntil("the refresh to end", () -> refresh.getState() == PullToRefreshBase.State.RESET);
			waitUntil("the toast", () -> "获取发现失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Started again in finally, so a failed wait does not leave the tests after this one
			// without a server.
			StandInServer.start();
		}
	}
}
