/*
 * Tests the feed detail screen, FeedListActivity, a pager whose pages each show one feed's photo
 * with its tags and the feed's comments below. FeedsTest's fixtures seed users, babies and feeds
 * on the server; comment posts a comment through the feed facade as the logged-in user and
 * serverComments reads them back, so each test compares the screen with what the server stores.
 * page finds a pager page by the feed stored in its fragment's arguments, comments reaches the
 * list inside it, and send types and submits text. An emptied RPC cache starts every test.
 */
package com.lannera.app.feed;

import static com.lannera.app.feed.FeedsTest.addBaby;
import static com.lannera.app.feed.FeedsTest.featured;
import static com.lannera.app.feed.FeedsTest.home;
import static com.lannera.app.feed.FeedsTest.logOut;
import static com.lannera.app.feed.FeedsTest.post;
import static com.lannera.app.feed.FeedsTest.row;
import static com.lannera.app.feed.FeedsTest.rows;
import static com.lannera.app.feed.FeedsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.request.CommentRequest;
import com.lannera.api.vo.Comment;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.feed.ui.FeedListActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.login.ui.LoginActivity;
import com.lannera.commonui.widget.LabelView;
import com.lannera.common.util.RPCUtil;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The feed detail pager: a feed, its comments, commenting and replying. */
public class FeedDetailTest extends AppTestCase {

	@Before
	public void clearRpcCache() {
		// Runs before each test; a FeedsTest instance is created only to reach the method.
		new FeedsTest().clearRpcCache();
	}

	/**
	 * The request carries the feed id as a string; the returned Comment holds the new comment's
	 * id, which the reply test compares with the reply's cid.
	 */
	static Comment comment(long feedId, String content) throws Exception {
		final CommentRequest request = new CommentRequest();
		request.setFeedId(String.valueOf(feedId));
		request.setContent(content);
		return offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).sendFeed(request)).getData();
	}

	static List<Comment> serverComments(long feedId) throws Exception {
		// Reads up to 20 comments from offset 0; the tests treat index 0 as the newest.
		return offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).getComments(feedId, 0, 20)).getData();
	}

	/** The page of the detail pager that shows the feed. */
	static View page(FeedListActivity detail, long feedId) {
		// Skips null entries and fragments with no view, since the pager keeps only some pages
		// built, and matches on the FeedItemDetail each page received under PARAM_FEED.
		for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
			if (f != null && f.getView() != null
					&& ((FeedItemDetail) f.getArguments().getSerializable("PARAM_FEED")).getFeed().getId() == feedId) {
				return f.getView();
			}
		}
		throw new AssertionError("no page for feed " + feedId);
	}

	static ListView comments(View page) {
		// xListView is the pull-to-refresh wrapper; the comment rows live in its inner ListView.
		return ((PullToRefreshListView) page.findViewById(R.id.xListView)).getRefreshableView();
	}

	/** The home screen's first featured feed opened in the detail pager. */
	static FeedListActivity openFirst() throws Exception {
		HomeTabActivity home = home();
		ListView list = featured(home, 1);
		row(list, 0).performClick();
		return next(home, FeedListActivity.class);
	}

	static void send(View page, String text) {
		((EditText) page.findViewById(R.id.input_box)).setText(text);
		page.findViewById(R.id.send_button).performClick();
	}

	@Test
	public void openTheFeedPagerReadCommentsAndToggleTags() throws Exception {
		signUp("13800000401", "乐乐妈妈");
		long baby = addBaby("乐乐");
		// The tag JSON puts one tag, 萌照, on the first photo; the second photo gets none.
		long first = post(baby, "照片1", "[{\"name\":\"萌照\",\"type\":0,\"x\":300,\"y\":300,\"left\":true}]", null).getId();
		post(baby, "照片2", null, null);
		comment(first, "第一条评论");
		comment(first, "第二条评论");
		logOut();
		HomeTabActivity home = home();
		// The featured list shows newest first, so row 1 is 照片1, and the title "照片详情（2/2）" shows
		// it is the second of two pages.
		ListView list = featured(home, 2);
		row(list, 1).performClick();
		FeedListActivity detail = next(home, FeedListActivity.class);
		assertTrue(texts(detail.getWindow().getDecorView()).contains("照片详情（2/2）"));
		View page = page(detail, first);
		ListView comments = comments(page);
		// Comments are listed newest first, so the second comment is row 0.
		waitUntil("the comments", () -> rows(comments) == 2);
		assertTrue(texts(row(comments, 0)).contains("第二条评论"));
		assertTrue(texts(row(comments, 1)).contains("第一条评论"));

		ViewGroup photo = (ViewGroup) page.findViewById(R.id.photo_container);
		View label = null;
		// Keeps the last LabelView among the photo container's children; with one tag on this
		// photo it is that tag's label.
		for (int i = 0; i < photo.getChildCount(); i++) {
			label = photo.getChildAt(i) instanceof LabelView ? photo.getChildAt(i) : label;
		}
		// Here the label starts visible, and each tap on the photo toggles it.
		assertEquals(View.VISIBLE, label.getVisibility());
		page.findViewById(R.id.photo_view).performClick();
		assertEquals(View.GONE, label.getVisibility());
		page.findViewById(R.id.photo_view).performClick();
		assertEquals(View.VISIBLE, label.getVisibility());
	}

	@Test
	public void commentWithAnEmojiAndReplyToAComment() throws Exception {
		signUp("13800000402", "乐乐妈妈");
		long feed = post(addBaby("乐乐"), "照片1", null, null).getId();
		long first = comment(feed, "好可爱呀").getId();
		// A second user signs up and comments as themselves on the first user's feed.
		signUp("13800000403", "豆豆爸爸");
		FeedListActivity detail = openFirst();
		View page = page(detail, feed);
		ListView comments = comments(page);
		waitUntil("the comment", () -> texts(row(comments, 0)).contains("好可爱呀"));

		EditText input = (EditText) page.findViewById(R.id.input_box);
		input.requestFocus();
		input.setText("真可爱");
		// The caret goes to the end so the emotion is inserted after "真可爱".
		input.setSelection(input.length());
		page.findViewById(R.id.emotion_button).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.emotion_panel).getVisibility());
		// Lets the emotion panel's pager lay out its pages before a grid is searched for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		GridView emotions = find(page.findViewById(R.id.emotion_pager), GridView.class);
		// Picks the first emotion of the first grid; the assertion below expects it to add the
		// text of R.string.emotion_smile.
		emotions.performItemClick(null, 0, 0);
		page.findViewById(R.id.send_button).performClick();
		waitUntil("the comment sent", () -> "点评成功".equals(ShadowToast.getTextOfLatestToast()));
		String sent = serverComments(feed).get(0).getContent();
		assertEquals("真可爱" + detail.getString(R.string.emotion_smile), sent);
		// The sent comment joins the list as row 0 without a reload, giving two rows.
		assertEquals(2, rows(comments));
		assertTrue(texts(row(comments, 0)).contains("真可爱"));

		// Row 1 is 乐乐妈妈's comment; the position adds the header count so the list passes that
		// item's adapter position.
		comments.performItemClick(row(comments, 1), comments.getHeaderViewsCount() + 1, 0);
		// Item 1 of the comment menu starts a reply, after which the input's hint names the
		// comment's author.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("回复 乐乐妈妈", ((EditText) page.findViewById(R.id.input_box)).getHint().toString());
		// Cleared so the wait below sees the reply's toast, not the one left by the first send.
		ShadowToast.reset();
		send(page, "谢谢");
		waitUntil("the reply sent", () -> "点评成功".equals(ShadowToast.getTextOfLatestToast()));
		Comment reply = serverComments(feed).get(0);
		assertEquals("谢谢", reply.getContent());
		// The reply's cid is the id of the comment it answers.
		assertEquals(first, reply.getCid());
	}

	@Test
	public void aCommentShowsAngleBracketsLiterallyAndAnEmotionAsAnImage() throws Exception {
		signUp("13800000406", "乐乐妈妈");
		long feed = post(addBaby("乐乐"), "照片1", null, null).getId();
		comment(feed, "a<b & c>d 好&#128516;"); // a keyboard emoji is sent as its numeric entity
		comment(feed, "真可爱" + App.getAppInstance().getString(R.string.emotion_smile));
		ListView comments = comments(page(openFirst(), feed));
		waitUntil("the comments", () -> rows(comments) == 2);
		TextView plain = (TextView) row(comments, 1).findViewById(R.id.comment_content_textview);
		// &#128516; is decimal for U+1F604, shown here as its surrogate pair, while the angle
		// brackets and ampersand stay as typed instead of being read as markup.
		assertEquals("a<b & c>d 好\uD83D\uDE04", plain.getText().toString());
		// Row 0 is the newer comment, whose emotion code is rendered as exactly one ImageSpan.
		Spanned emotion = (Spanned) ((TextView) row(comments, 0).findViewById(R.id.comment_content_textview)).getText();
		assertTrue(emotion.toString().startsWith("真可爱"));
		assertEquals(1, emotion.getSpans(0, emotion.length(), ImageSpan.class).length);
	}

	@Test
	public void aTapOnTheFeedAboveTheCommentsOpensNoMenu() throws Exception {
		signUp("13800000407", "乐乐妈妈");
		long feed = post(addBaby("乐乐"), "照片1", null, null).getId();
		comment(feed, "好可爱呀");
		ListView comments = comments(page(openFirst(), feed));
		waitUntil("the comment", () -> rows(comments) == 1);
		// row 0 is the list's pull header, row 1 the feed itself
		comments.performItemClick(comments.getAdapter().getView(1, null, comments), 1, 0);
		// No dialog was shown earlier in this test, so null means the tap opened no comment menu.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void anEmptyCommentOrALoggedOutUserSendsNothing() throws Exception {
		signUp("13800000404", "乐乐妈妈");
		long feed = post(addBaby("乐乐"), "照片1", null, null).getId();
		FeedListActivity detail = openFirst();
		// Text of spaces only counts as empty and is refused with a toast.
		send(page(detail, feed), "  ");
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

		logOut();
		// The open screen checks the login at send time, so logging out after it opened is enough.
		send(page(detail, feed), "真可爱");
		assertEquals("评论需要先登录示例应用！", ShadowToast.getTextOfLatestToast());
		// The login screen starts after the toast, not with it, hence the wait.
		waitUntil("the login screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), started(detail));
		// The always-true wait named idle gives pending work a chance to run before the server is
		// checked for comments.
		waitUntil("idle", () -> true);
		assertTrue(serverComments(feed).isEmpty());
	}

	@Test
	public void openAFeedByIdFromALink() throws Exception {
		signUp("13800000405", "乐乐妈妈");
		long feed = post(addBaby("乐乐"), "一张照片", null, null).getId();
		// The link carries messageType=2 and the feed id; setClass aims it at the dispatch screen
		// explicitly.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bmbaby://messageType=2&feed=" + feed));
		link.setClass(org.robolectric.RuntimeEnvironment.getApplication(), DispatchActivity.class);
		// Marks the first-run guide as seen, as FeedsTest.home does, so the dispatch screen
		// forwards to the home screen.
		App.getAppInstance().getAppInfo().setFirst(true);
		HomeTabActivity home = next(launch(DispatchActivity.class, link), HomeTabActivity.class);
		// Main-looper time lets the home screen act on the link before the wait for the screen it
		// starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		waitUntil("the feed", () -> shadowOf(home).peekNextStartedActivity() != null);
		FeedListActivity detail = next(home, FeedListActivity.class);
		// "1/1" because the pager holds only the linked feed.
		assertTrue(texts(detail.getWindow().getDecorView()).contains("照片详情（1/1）"));
		assertTrue(texts(page(detail, feed)).contains("一张照片"));
	}

	/**
	 * Depth-first, children in order: returns the view itself if it matches, else the first match
	 * below it, else null, so callers must expect null; a plain View ends the loop at once.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
