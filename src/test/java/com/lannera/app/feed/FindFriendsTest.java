/*
 * Drives the find-friends screen through the feed tab's button and checks each of its tabs against
 * server state and the Android intents it starts. Users are created with signUp; the one signed up
 * last is the one the screen acts for. Follows are checked on the server with following().
 * Contacts come from Contacts, whose static rows each test fills before registering it under the
 * contacts authority. Waits on the list's rows go through waitUntil, because the lists fill after
 * server calls return.
 */
package com.lannera.app.feed;

import static com.lannera.app.message.MessageTabTest.clickRow;
import static com.lannera.app.message.MessageTabTest.row;
import static com.lannera.app.message.MessageTabTest.rowTexts;
import static com.lannera.app.message.MessageTabTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lannera.api.facade.SnsFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.ThirdPartyUserReq;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.WeiboFriend;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.baby.ui.OtherInfoActivity;
import com.lannera.app.feed.ui.FindFriendsActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.wxapi.WXEntryActivity;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Find friends (the feed tab's entry): recommended users, contacts, Weibo, WeChat and QQ. */
public class FindFriendsTest extends AppTestCase {

	/** The phone's contacts: name and number rows. */
	public static class Contacts extends ContentProvider {
		/**
		 * Static, so every test and every activity that queries the provider sees the same list;
		 * tests clear it before filling it, and rows added later show up at the next query.
		 */
		static final List<String[]> rows = new ArrayList<String[]>();

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, selection and order and returns every row under the caller's
		 * projection. MatrixCursor rejects a row whose length differs from the column count, so
		 * the screen's query must ask for exactly two columns, name then number.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Reaches the screen as a user does: the feed tab, then its fourth button, then the activity
	 * that button starts.
	 */
	static FindFriendsActivity openFindFriends() throws Exception {
		HomeTabActivity home = FeedsTest.home();
		FeedsTest.clickTab(home, "feed");
		home.findViewById(R.id.fra_feeds_tab_4).performClick();
		return next(home, FindFriendsActivity.class);
	}

	/** A tap on a tab of the indicator. */
	static void openTab(FindFriendsActivity find, int index) {
		// The indicator's first child holds one view per tab. In these tests index 1 shows the
		// contacts list, 2 Weibo, 3 the WeChat invite and 4 the QQ invite.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) find.findViewById(R.id.indicator)).getChildAt(0);
		tabs.getChildAt(index).performClick();
		waitUntil("the page", () -> true);
	}

	/**
	 * Depth-first and in child order, so the first TextView whose whole text equals the given text
	 * wins; returns null when nothing matches.
	 */
	static View viewWithText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the follow button of the row that shows the name, and waits for the button's new word. */
	static void follow(ListView list, int button, String name, String then) {
		// The one-element array receives the row's adapter position and is not used here. The wait
		// looks the row up again on each check instead of reusing the clicked view, so a row
		// rebuilt after the click is still found.
		row(list, name, new int[1]).findViewById(button).performClick();
		waitUntil(name + ": " + then, () -> texts(row(list, name, new int[1])).contains(then));
	}

	/**
	 * Reads the user's follow list back from the server, offset "0" and size "20", and keeps only
	 * the nicknames.
	 */
	static List<String> following(PersonInfoItem me) throws Exception {
		List<String> names = new ArrayList<String>();
		for (PersonInfoItem p : offMain(() -> RPCUtil.getRpcProxy(SnsFacade.class)
				.queryFollowing(String.valueOf(me.getParent().getUid()), "0", "20")).getData()) {
			names.add(p.getParent().getNickName());
		}
		return names;
	}

	@Test
	public void recommendedUsersAreFollowedUnfollowedAndOpened() throws Exception {
		// The third sign-up is the active user, so the list is expected to hold the other two and
		// never the user's own name.
		signUp("13800000402", "豆豆妈妈");
		PersonInfoItem tang = signUp("13800000403", "糖糖爸爸");
		PersonInfoItem me = signUp("13800000401", "乐乐妈妈");
		FindFriendsActivity find = openFindFriends();
		ListView list = (ListView) find.findViewById(R.id.tuijian_list);
		waitUntil("the recommended users", () -> rowTexts(list).contains("糖糖爸爸"));
		assertTrue(rowTexts(list).contains("豆豆妈妈"));
		assertFalse(rowTexts(list).contains("乐乐妈妈"));

		// The button's word toggles between the two labels, and each toggle is checked on the
		// server: one follow, then none.
		follow(list, R.id.follow_button, "豆豆妈妈", "已关注");
		assertEquals("[豆豆妈妈]", following(me).toString());
		follow(list, R.id.follow_button, "豆豆妈妈", "+ 关注");
		assertTrue(following(me).isEmpty());

		// Opening a recommended user passes that user's uid in the "otherUser" extra.
		clickRow(list, "糖糖爸爸");
		assertEquals(tang.getParent().getUid(), started(find, OtherInfoActivity.class).getLongExtra("otherUser", 0));
	}

	@Test
	public void contactsAreUploadedAtMostMonthlyFollowedAndInvitedBySms() throws Exception {
		signUp("13800000402", "豆豆妈妈");
		PersonInfoItem me = signUp("13800000401", "乐乐妈妈");
		// The rows cover a number with country code and dashes, one with spaces, a plain mobile
		// number and a landline.
		Contacts.rows.clear();
		Contacts.rows.add(new String[] { "豆豆妈妈", "+86 138-0000-0402" });
		Contacts.rows.add(new String[] { "王阿姨", "139 0000 0001" });
		Contacts.rows.add(new String[] { "李叔叔", "13900000002" });
		Contacts.rows.add(new String[] { "物业", "021-12345678" });
		// Must come after the rows are filled and before the screen opens, since the screen reads
		// contacts when its tab loads.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

		FindFriendsActivity find = openFindFriends();
		openTab(find, 1);
		ListView list = (ListView) find.findViewById(R.id.tongxunlu_list);
		waitUntil("the contacts", () -> rowTexts(list).contains("李叔叔"));
		String rows = rowTexts(list);
		// Joined users are listed under the joined header and before the not-joined header, with
		// "+86" and dashes stripped from the number.
		assertTrue(rows, rows.indexOf("已加入小不点") < rows.indexOf("豆豆妈妈 | 13800000402")
				&& rows.indexOf("豆豆妈妈") < rows.indexOf("未加入小不点"));
		// Spaces are stripped from a mobile number too, and the landline contact is left out
		// entirely.
		assertTrue(rows, rows.contains("王阿姨 | 13900000001") && !rows.contains("物业"));
		follow(list, R.id.right_btn, "豆豆妈妈", "已关注");
		assertEquals("[豆豆妈妈]", following(me).toString());

		// A tap toggles a contact's selection: the uncle is tapped twice and ends unselected, so
		// the SMS goes only to the aunt.
		clickRow(list, "王阿姨");
		clickRow(list, "李叔叔");
		clickRow(list, "李叔叔");
		find.findViewById(R.id.title_right_btn).performClick();
		Intent sms = shadowOf(find).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// Each selected number is followed by ";" in the smsto URI.
		assertEquals("smsto:13900000001;", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("下载地址"));

		// a contact added since is sent once the last upload is 30 days old
		Contacts.rows.add(new String[] { "赵老师", "13900000003" });
		// The new contact is expected at 31 days and not at 29, so the threshold falls between
		// them. ago is a long, so 31 * 24 * 3600 * 1000 = 2,678,400,000 does not overflow int.
		for (long ago : new long[] { 29, 31 }) {
			App.getAppInstance().getSettingInfo().setLastContactUpload(System.currentTimeMillis() - ago * 24 * 3600 * 1000);
			FindFriendsActivity again = launch(FindFriendsActivity.class);
			openTab(again, 1);
			ListView contacts = (ListView) again.findViewById(R.id.tongxunlu_list);
			waitUntil("the contacts", () -> rowTexts(contacts).contains("李叔叔"));
			assertEquals(ago > 30, rowTexts(contacts).contains("赵老师"));
		}
	}

	@Test
	public void afterARecreateTheInviteReachesTheShownContacts() throws Exception {
		signUp("13800000401", "乐乐妈妈");
		Contacts.rows.clear();
		Contacts.rows.add(new String[] { "王阿姨", "13900000001" });
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		// setup() runs the activity through create, start and resume before the recreate below.
		ActivityController<FindFriendsActivity> screen = Robolectric.buildActivity(FindFriendsActivity.class).setup();
		screen.recreate(); // a rotation: the pager's pages come back from the saved state
		FindFriendsActivity find = screen.get();
		openTab(find, 1);
		ListView list = (ListView) find.findViewById(R.id.tongxunlu_list);
		waitUntil("the contacts", () -> rowTexts(list).contains("王阿姨"));
		clickRow(list, "王阿姨");
		find.findViewById(R.id.title_right_btn).performClick();
		// Selection made after the recreate must still reach the SMS intent.
		assertEquals("smsto:13900000001;", shadowOf(find).getNextStartedActivity().getDataString());
	}

	@Test
	public void weiboIsBoundItsUsersFollowedAndFriendsInvitedWithMentions() throws Exception {
		signUp("13800000402", "豆豆妈妈");
		final ThirdPartyUserReq weibo = new ThirdPartyUserReq();
		weibo.setPlatform("weibo");
		weibo.setUid("2002");
		weibo.setNickName("豆豆妈妈的微博");
		// Binds a Weibo account to the first user before the active user signs up, so that friend
		// shows as already joined.
		offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).bindings(weibo));
		signUp("13800000401", "乐乐妈妈");

		FindFriendsActivity find = openFindFriends();
		openTab(find, 2);
		// The add_friend button inside the bound view is the one that loads the friend list.
		find.findViewById(R.id.bound).findViewById(R.id.add_friend).performClick();
		ListView list = (ListView) find.findViewById(R.id.weibo_list);
		waitUntil("the Weibo friends", () -> rowTexts(list).contains("糖糖妈"));
		String rows = rowTexts(list);
		// A joined friend shows the app nickname and the Weibo nickname, placed above the
		// not-joined header.
		assertTrue(rows, rows.contains("豆豆妈妈 | 豆豆妈妈的微博") && rows.indexOf("豆豆妈妈 | 豆豆妈妈的微博") < rows.indexOf("未加入小不点"));
		assertTrue(rows, rows.contains("小雨妈妈") && !rows.contains("豆豆爸爸"));
		// Loading the friends also sets the active user's Weibo binding to a value prefixed
		// "sina_".
		assertTrue(App.getAppInstance().getUserInfo().getParent().getBindingWeibo().startsWith("sina_"));
		follow(list, R.id.right_btn, "豆豆妈妈", "已关注");

		find.findViewById(R.id.title_right_btn).performClick();
		// Sending with no friend selected only asks for an account choice and posts nothing.
		waitUntil("the answer", () -> "请选择分享的微博账号".equals(ShadowToast.getTextOfLatestToast()));

		clickRow(list, "小雨妈妈");
		clickRow(list, "糖糖妈");
		find.findViewById(R.id.title_right_btn).performClick();
		waitUntil("the post", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		int[] at = new int[1];
		row(list, "小雨妈妈", at);
		// The adapter position from row() locates the friend's item, which is marked done after
		// the post.
		assertTrue(((WeiboFriend) list.getAdapter().getItem(at[0])).isDone());
	}

	@Test
	public void friendsAreInvitedByWeChatAndQQ() throws Exception {
		signUp("13800000401", "乐乐妈妈");
		FindFriendsActivity find = openFindFriends();
		// the tabs' labels are dark on the indicator's white strip
		TextView label = (TextView) ((ViewGroup) ((ViewGroup) find.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(0);
		// A red channel below 0x80 counts as dark: white, 0xFFFFFFFF, has red 0xFF and would fail.
		assertTrue(Integer.toHexString(label.getCurrentTextColor()), Color.red(label.getCurrentTextColor()) < 0x80);
		openTab(find, 1);
		// The title's send button appears on the contacts tab and is hidden on the WeChat tab.
		assertEquals(View.VISIBLE, find.findViewById(R.id.title_right_btn).getVisibility());
		openTab(find, 3);
		assertEquals(View.GONE, find.findViewById(R.id.title_right_btn).getVisibility());
		viewWithText(find.findViewById(R.id.viewPager), "邀请微信好友").performClick();
		waitUntil("the WeChat invite", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		// Clears the WeChat toast so the QQ wait cannot pass on the same text.
		ShadowToast.reset();
		openTab(find, 4);
		viewWithText(find.findViewById(R.id.viewPager), "邀请QQ好友").performClick();
		waitUntil("the QQ invite", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

		// WeChat's answer comes back to WXEntryActivity, which closes itself
		assertTrue(launch(WXEntryActivity.class).isFinishing());
	}
}
