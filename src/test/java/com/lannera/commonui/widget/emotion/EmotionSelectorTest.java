/*
 * Tests the emotion selector used as the photo page's comment bar. commentBar signs up, adds a
 * baby and a photo on the server, opens the photo's page from home and returns the bar. Taps on
 * the first grid page's cells insert emotion codes at the cursor or delete, and send posts the
 * text as a comment. commentBar sets feedId, which the send check reads, so it must run first in
 * each test.
 */
package com.lannera.commonui.widget.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.lannera.addon.data.FeedManager;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.FeedItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.feed.FeedNavigator;
import com.lannera.app.feed.ui.FeedListActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.Constants;
import com.lannera.common.util.RPCUtil;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EmotionSelectorTest extends AppTestCase {

	long feedId;

	/** A photo of the signed-in user's baby opened in the photo page, whose comment bar is the emotion selector. */
	EmotionSelector commentBar(String mobile) throws Exception {
		signUp(mobile, "爱评论的妈妈");
		FeedItem photo = new FeedItem();
		// The baby was born 30 days ago; 30L keeps the product in long arithmetic, as 2592000000
		// ms exceeds the int range.
		photo.setBabyId(offMain(() -> FeedManager.getInst().addBabyInfo(App.getAppInstance(), 1, "小西瓜",
				System.currentTimeMillis() - 30L * 24 * 3600 * 1000, null, 2)).getData().getId());
		photo.setImageUrl(Constants.url("http://images.example/seed/melon.png"));
		feedId = offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadImage(photo)).getData().getId();
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		// Drains every screen home started on its first start, so the next started activity is the
		// photo page.
		while (shadowOf(home).getNextStartedActivity() != null) {
			// the first start's guide
		}
		FeedNavigator.getInst().showFeedDetail(home, feedId);
		waitUntil("the photo's page", () -> shadowOf(home).peekNextStartedActivity() != null);
		FeedListActivity detail = next(home, FeedListActivity.class);
		waitUntil("the comment bar", () -> detail.findViewById(R.id.feed_emotion) != null);
		return (EmotionSelector) detail.findViewById(R.id.feed_emotion);
	}

	static void tapCell(EmotionSelector bar, int cell) {
		// Only the first page of emotions is used; the cell index is passed as both position and
		// id.
		GridView page = (GridView) bar.gridViews.get(0);
		page.performItemClick(null, cell, cell);
	}

	@Test
	public void pickEmotionsDeleteThemWholeAndSend() throws Exception {
		EmotionSelector bar = commentBar("13800000171");
		EditText input = (EditText) bar.findViewById(R.id.input_box);
		input.requestFocus();
		input.setText("宝宝");
		input.setSelection(2);
		bar.findViewById(R.id.emotion_button).performClick();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.emotion_panel).getVisibility());

		// With the cursor after the two-character text, cells 0 and 1 append two codes; cell 27
		// then deletes the last code whole, not one character.
		tapCell(bar, 0);
		tapCell(bar, 1);
		assertEquals("宝宝:微笑::大笑:", bar.getText());
		tapCell(bar, 27);
		assertEquals("宝宝:微笑:", bar.getText());
		tapCell(bar, 10);
		assertEquals("宝宝:微笑:", bar.getText());
		// Two more deletes remove the remaining code and then one plain character, leaving one
		// character.
		tapCell(bar, 27);
		tapCell(bar, 27);
		assertEquals("宝", bar.getText());
		// Cell 3 adds one more code, and the server stores the text with it as the comment.
		tapCell(bar, 3);

		bar.findViewById(R.id.send_button).performClick();
		waitUntil("the comment sent", () -> "点评成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("宝:爱心:", offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).getComments(feedId, 0, 10))
				.getData().get(0).getContent());
		// A successful send empties the input and hides the emotion panel.
		assertEquals("", bar.getText());
		assertEquals(View.GONE, bar.findViewById(R.id.emotion_panel).getVisibility());
	}

	@Test
	public void emptyOrTooLongCommentsAreRefused() throws Exception {
		EmotionSelector bar = commentBar("13800000172");
		bar.findViewById(R.id.send_button).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

		// 301 characters is one over the 300 limit: setting the text alone shows the limit toast
		// and disables send.
		char[] text = new char[301];
		Arrays.fill(text, '好');
		((EditText) bar.findViewById(R.id.input_box)).setText(new String(text));
		assertEquals("输入字符串最大长度为300", ShadowToast.getTextOfLatestToast());
		assertFalse(bar.findViewById(R.id.send_button).isEnabled());
	}
}
