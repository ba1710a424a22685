/*
 * Drives the message tab's notification screens end to end against the server. Helpers sign up a
 * poster with photos, and other accounts follow, like and comment through RPC proxies. The poster
 * then logs back in and opens each notification list from a header row of the message tab.
 * openNotice waits for the screen's progress bar to go, so every list read after it sees loaded
 * rows, and summaries counts the broadcasts the header counts depend on. The tests check row
 * texts, the screen a row or avatar starts, paging by ten on a pull, and the toast shown when the
 * session token no longer works.
 */
package com.lannera.app.message;

import static com.lannera.app.message.MessageTabTest.clickRow;
import static com.lannera.app.message.MessageTabTest.header;
import static com.lannera.app.message.MessageTabTest.messageList;
import static com.lannera.app.message.MessageTabTest.row;
import static com.lannera.app.message.MessageTabTest.rowTexts;
import static com.lannera.app.message.MessageTabTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.facade.SnsFacade;
import com.lannera.api.request.CommentRequest;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.baby.ui.OtherInfoActivity;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.feed.ui.FeedListActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The like, comment and follow notifications of the message tab (NoticeActivity). */
public class NoticeTest extends AppTestCase {

	/**
	 * Mobile of the account whose photos collect the notifications; photos signs it up, and each
	 * test logs back in with it before opening the tab.
	 */
	static final String POSTER = "13800000301";

	/** The poster's photos, newest last, as the logged-in user. */
	static List<FeedItem> photos(int count) throws Exception {
		// Signing up leaves this account logged in, so the baby and the posts below belong to it.
		signUp(POSTER, "乐乐妈妈");
		long baby = FeedsTest.addBaby("乐乐");
		List<FeedItem> feeds = new ArrayList<FeedItem>();
		// Captions run from 1 to count, so with count 11 the list holds eleven posts, one more
		// than a notification page.
		for (int i = 1; i <= count; i++) {
			feeds.add(FeedsTest.post(baby, "照片" + i, null, null));
		}
		return feeds;
	}

	static NoticeActivity openNotice(HomeTabActivity home, int line) throws Exception {
		header(messageList(home), line).performClick();
		NoticeActivity notice = next(home, NoticeActivity.class);
		// The progress bar turning GONE marks the load as finished; reading the list before that
		// would see no rows.
		waitUntil("the notifications", () -> notice.progressBar.getVisibility() == View.GONE);
		return notice;
	}

	static ListView list(NoticeActivity notice) {
		// The pull-to-refresh widget wraps the real ListView, which holds the rows and their click
		// handling.
		return ((PullToRefreshListView) notice.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	/** The summaries the app has broadcast (BRAODCAST_MSG_SUMMARY), each once its answer is stored. */
	static long summaries() {
		// Counts every matching intent broadcast so far in the test, not distinct ones, so two
		// screens each asking once gives 2.
		return shadowOf(App.getAppInstance()).getBroadcastIntents().stream()
				.filter(i -> "BRAODCAST_MSG_SUMMARY".equals(i.getAction())).count();
	}

	@Test
	public void likeCommentAndFollowNotificationsOpenTheFeedOrTheProfile() throws Exception {
		final FeedItem photo = photos(1).get(0);
		final PersonInfoItem fan = signUp("13800000302", "豆豆妈妈");
		final String poster = String.valueOf(photo.getCreator());
		// Each RPC call goes through offMain because a proxy call on the main thread is refused,
		// as RpcRulesTest shows.
		offMain(() -> RPCUtil.getRpcProxy(SnsFacade.class).follow(poster));
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).doLike(photo.getId()));
		final CommentRequest comment = new CommentRequest();
		comment.setFeedId(String.valueOf(photo.getId()));
		comment.setContent("真可爱");
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).sendFeed(comment));
		// A second follower signs up after the first has liked and commented, so the follow list
		// holds two entries while likes hold one.
		final PersonInfoItem other = signUp("13800000303", "糖糖爸爸");
		offMain(() -> RPCUtil.getRpcProxy(SnsFacade.class).follow(poster));
		FeedsTest.logIn(POSTER);

		HomeTabActivity home = FeedsTest.home();
		ListView tab = messageList(home);
		// the home screen and the message tab each ask for the summary: both answers are in before the tap
		waitUntil("the red points", () -> summaries() == 2 && texts(header(tab, R.id.mes_fol_line)).contains("2"));
		assertTrue(texts(header(tab, R.id.mes_lik_line)).contains("1"));

		NoticeActivity likes = openNotice(home, R.id.mes_lik_line);
		assertEquals("赞", ((TextView) likes.findViewById(R.id.title_txt)).getText().toString());
		assertTrue(rowTexts(list(likes)), rowTexts(list(likes)).contains("豆豆妈妈 | 赞了你"));
		// Opening the likes screen clears the like count on the tab header, so its "1" is gone.
		assertTrue(texts(header(tab, R.id.mes_lik_line)).indexOf("1") < 0);
		clickRow(list(likes), "赞了你");
		// The feed screen receives its feeds as a serializable list extra; its first item must be
		// the liked photo.
		@SuppressWarnings("unchecked")
		List<FeedItemDetail> shown = (List<FeedItemDetail>) started(likes, FeedListActivity.class)
				.getSerializableExtra("PARAM_FEED_LIST");
		assertEquals(photo.getId(), shown.get(0).getFeed().getId());

		NoticeActivity comments = openNotice(home, R.id.mes_com_line);
		assertTrue(rowTexts(list(comments)), rowTexts(list(comments)).contains("豆豆妈妈:"));
		assertTrue(rowTexts(list(comments)).contains("真可爱"));

		NoticeActivity follows = openNotice(home, R.id.mes_fol_line);
		String rows = rowTexts(list(follows));
		// The later follower comes first: in the joined row text, the later follow's name must
		// appear before the earlier one's.
		assertTrue(rows, rows.indexOf("糖糖爸爸 | 关注了你") >= 0 && rows.indexOf("糖糖爸爸") < rows.indexOf("豆豆妈妈"));
		clickRow(list(follows), "糖糖爸爸");
		assertEquals(other.getParent().getUid(), started(follows, OtherInfoActivity.class).getLongExtra("otherUser", 0));
		// The avatar inside a row has its own click, here opening the earlier follower's profile
		// rather than the row's.
		row(list(follows), "豆豆妈妈", new int[1]).findViewById(R.id.avatar).performClick();
		assertEquals(fan.getParent().getUid(), started(follows, OtherInfoActivity.class).getLongExtra("otherUser", 0));
	}

	@Test
	public void aCommentNotificationShowsAngleBracketsLiterally() throws Exception {
		final FeedItem photo = photos(1).get(0);
		signUp("13800000302", "豆豆妈妈");
		final CommentRequest comment = new CommentRequest();
		comment.setFeedId(String.valueOf(photo.getId()));
		// Angle brackets and an ampersand in the content would show any markup handling of the row
		// text as a difference.
		comment.setContent("a<b & c>d");
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).sendFeed(comment));
		FeedsTest.logIn(POSTER);

		NoticeActivity comments = openNotice(FeedsTest.home(), R.id.mes_com_line);
		// The row must read name, colon, a non-breaking space, then the content exactly as sent.
		assertTrue(rowTexts(list(comments)), rowTexts(list(comments)).contains("豆豆妈妈:\u00a0a<b & c>d"));
	}

	@Test
	public void notificationsPageByTenWhenPulledAndAFailedLoadSaysSo() throws Exception {
		// Eleven liked photos give eleven like notifications, one more than the first page of ten.
		final List<FeedItem> feeds = photos(11);
		signUp("13800000302", "豆豆妈妈");
		for (final FeedItem f : feeds) {
			offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).doLike(f.getId()));
		}
		FeedsTest.logIn(POSTER);

		HomeTabActivity home = FeedsTest.home();
		NoticeActivity likes = openNotice(home, R.id.mes_lik_line);
		// Only ten of the eleven are loaded when the screen opens.
		assertEquals(10, likes.messages.size());
		// the screen loads on the pull itself (it has no refresh listener, so the list never shows REFRESHING)
		final LoadMessagesTask firstPage = likes.loadTask;
		FeedsTest.pull(list(likes), false, () -> likes.loadTask != firstPage);
		// The second page brings the eleventh, making 11.
		waitUntil("the next page", () -> likes.messages.size() == 11);
		assertTrue(rowTexts(list(likes)).contains("赞了你"));

		// the session ended on the server: the notifications fail to load
		App.getAppInstance().getUserInfo().getUserToken().setToken("ended");
		openNotice(home, R.id.mes_com_line);
		assertEquals("获取消息失败", ShadowToast.getTextOfLatestToast());
	}
}
