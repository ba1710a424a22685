/*
 * Checks the unread-message summary end to end. A mother signs up, adds a baby and posts a photo.
 * A second parent follows her, comments on the photo and likes it. The app, switched back to the
 * mother and started, must count one comment and three messages and show 3 on the message tab's
 * red point. After her comments are queried on the server, updateMessageSummary must bring the
 * point to 2 and the comment count to 0.
 */
package com.lannera.addon.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.facade.MessageFacade;
import com.lannera.api.facade.SnsFacade;
import com.lannera.api.request.CommentRequest;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.Constants;
import com.lannera.common.util.RPCUtil;

import org.junit.Test;

public class MessageSummaryTest extends AppTestCase {

	/** The red point on the message tab's indicator, or "" when it is hidden. */
	static String messageRedPoint(HomeTabActivity home) {
		TextView point = (TextView) FeedsTest.tabIndicator(home, "message").findViewById(R.id.baby_tab_red_point);
		// A hidden point reads as "", so a wait for a count never matches while the point is
		// hidden.
		return point.getVisibility() == View.VISIBLE ? point.getText().toString() : "";
	}

	@Test
	public void unreadMessagesAreCountedAtStartAndAfterReading() throws Exception {
		PersonInfoItem mother = signUp("13800000157", "被关注的妈妈");
		long babyId = offMain(() -> FeedManager.getInst().addBabyInfo(App.getAppInstance(), 1, "小桃子",
				System.currentTimeMillis() - 100L * 24 * 3600 * 1000, null, 2)).getData().getId();
		FeedItem photo = new FeedItem();
		photo.setBabyId(babyId);
		photo.setImageUrl(Constants.url("http://images.example/seed/peach.png"));
		long feedId = offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadImage(photo)).getData().getId();

		// another parent follows her, comments on the photo and likes it
		signUp("13800000158", "热心的爸爸");
		// signUp has just logged the app in as the father, so the follow, comment and like are
		// made as him.
		offMain(() -> RPCUtil.getRpcProxy(SnsFacade.class).follow("" + mother.getParent().getUid()));
		CommentRequest comment = new CommentRequest();
		comment.setFeedId("" + feedId);
		comment.setContent("好可爱");
		assertTrue(offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).sendFeed(comment)).isSuccess());
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).doLike(feedId));

		// Switches the app back to the mother before launching, so the summary fetched at start is
		// hers.
		App.getAppInstance().getUserInfo().setPersonInfo(mother);
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		waitUntil("the summary", () -> App.getAppInstance().getMessageInfo().isInited());
		assertEquals(1, App.getAppInstance().getMessageInfo().getCommentCount());
		assertEquals(3, App.getAppInstance().getMessageInfo().getMessageCount());
		waitUntil("the message tab's red point", () -> "3".equals(messageRedPoint(home)));

		// once she has read the comments, a refresh counts the other two
		offMain(() -> RPCUtil.getRpcProxy(MessageFacade.class).queryCommentMsg(0, 10));
		// The comment query just made counts as reading the comments, so this refresh sees 0
		// comments and 2 messages.
		MessageManager.getInst().updateMessageSummary();
		waitUntil("the refreshed red point", () -> "2".equals(messageRedPoint(home)));
		assertEquals(0, App.getAppInstance().getMessageInfo().getCommentCount());
	}
}
