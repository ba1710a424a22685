/*
 * Robolectric tests of the profile screens. In the first, a user edits their own nickname,
 * description, region and avatar. In the second, a user views another's profile, follows and
 * unfollows them, and browses their fans and a photo's likers. In the third, a region saved
 * without a city is rendered. Each test signs up one or more phone numbers, seeds server data
 * through RPC facades called off the main thread, then drives activities by clicking views and
 * waiting for rendered text, treating the most recent sign-up as the acting user. editText and
 * pick open a child screen with next and hand its result back with returnResult, while items
 * strips the header wrapper from pull-to-refresh lists.
 */
package com.lannera.app.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.facade.BabyFacade;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.facade.SnsFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.PersonInfoReq;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.ParentItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.baby.ui.CityActivity;
import com.lannera.app.baby.ui.EditPersonActivity;
import com.lannera.app.baby.ui.EditTextActivity;
import com.lannera.app.baby.ui.FollowersActivity;
import com.lannera.app.baby.ui.OtherInfoActivity;
import com.lannera.common.util.RPCUtil;

import java.util.List;

import org.junit.Test;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PeopleTest extends BabyTestCase {

	/**
	 * Reads the signed-in user's saved profile back from the server by asking getOtherInfo for
	 * their own uid, so the final assertions check what was stored rather than what the screen
	 * shows.
	 */
	private static ParentItem me() throws Exception {
		long uid = App.getAppInstance().getUserInfo().getUid();
		return offMain(() -> RPCUtil.getRpcProxy(BabyFacade.class).getOtherInfo(uid)).getData().getParent();
	}

	/**
	 * Clicks the given row to open the text editor, types the text, confirms with the title bar's
	 * right button and delivers the editor's result to the edit screen; callers then wait for the
	 * new text instead of asserting at once.
	 */
	private static void editText(EditPersonActivity edit, int line, String text) throws Exception {
		edit.findViewById(line).performClick();
		EditTextActivity editor = next(edit, EditTextActivity.class);
		((EditText) editor.findViewById(R.id.input_edit)).setText(text);
		editor.titleBar.findViewById(R.id.title_right_btn).performClick();
		returnResult(editor, edit);
	}

	/**
	 * Finds the region by name through the sticky-header list's adapter and clicks that position
	 * on the wrapped list, so the position is the adapter's own. A name that is absent fails with
	 * an AssertionError naming it rather than clicking nothing.
	 */
	private static void pick(CityActivity city, String name) {
		StickyListHeadersListView list = city.findViewById(R.id.listView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((CityActivity.Region) list.getAdapter().getItem(i)).getName())) {
				list.getWrappedList().performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no " + name);
	}

	/**
	 * The pull-to-refresh list keeps its adapter inside a HeaderViewListAdapter, so counts and
	 * rows are read from the wrapped adapter to leave the header rows out.
	 */
	private static Adapter items(PullToRefreshListView list) {
		return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	@Test
	public void editOwnNicknameDescriptionRegionAndAvatar() throws Exception {
		signUp("13800000041", "小雨妈妈");
		EditPersonActivity edit = launch(EditPersonActivity.class);
		assertTrue(texts(edit.getWindow().getDecorView()).contains("小雨妈妈"));
		editText(edit, R.id.line_nick_name, "小雨的妈妈");
		waitUntil("the new nickname", () -> texts(edit.getWindow().getDecorView()).contains("小雨的妈妈"));
		editText(edit, R.id.view_edit_desc, "爱拍照");
		waitUntil("the description", () -> texts(edit.getWindow().getDecorView()).contains("爱拍照"));

		// Region picking has two levels: the first CityActivity picks the city and starts a second
		// one for its districts. Results go back innermost first, districts to cities, then cities
		// to the edit screen.
		edit.findViewById(R.id.line_region).performClick();
		CityActivity cities = next(edit, CityActivity.class);
		pick(cities, "上海");
		CityActivity districts = next(cities, CityActivity.class);
		pick(districts, "浦东新区");
		returnResult(districts, cities);
		returnResult(cities, edit);
		// The region line shows the city and the district joined by two spaces.
		waitUntil("the region", () -> texts(edit.getWindow().getDecorView()).contains("上海  浦东新区"));

		// The avatar counts as saved once the cached user's head picture points at the upload
		// host, which is also what the server copy must hold below.
		pickAvatar(edit, edit.findViewById(R.id.image_avatar));
		waitUntil("the avatar uploaded", () -> App.getAppInstance().getUserInfo().getParent().getHeadPic() != null
				&& App.getAppInstance().getUserInfo().getParent().getHeadPic().contains("uploads.example/"));

		ParentItem saved = me();
		assertEquals("小雨的妈妈", saved.getNickName());
		assertEquals("爱拍照", saved.getDescription());
		assertEquals("上海", saved.getCity());
		assertEquals("浦东新区", saved.getRegion());
		assertTrue(saved.getHeadPic(), saved.getHeadPic().contains("uploads.example/"));
	}

	@Test
	public void anotherUsersProfileFollowUnfollowAndTheirLists() throws Exception {
		// Three accounts are set up in turn: the father, who owns a baby and one photo; a
		// grandmother, who follows him and likes that photo; and finally the mother, as whom the
		// screens below run.
		long father = signUp("13800000042", "小雨爸爸").getParent().getUid();
		BabyItem baby = baby("小雨", 0);
		FeedItem photo = new FeedItem();
		photo.setBabyId(baby.getId());
		photo.setImageUrl("http://images.example/seed/xiaoyu.png");
		long feed = offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadImage(photo)).getData().getId();
		signUp("13800000043", "豆豆奶奶");
		offMain(() -> RPCUtil.getRpcProxy(SnsFacade.class).follow(father + ""));
		offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).doLike(feed));
		signUp("13800000044", "米粒妈妈");

		// The father's uid goes in the otherUser extra, and the test then waits for his name and
		// his baby's feed to appear.
		OtherInfoActivity other = launch(OtherInfoActivity.class,
				intent(OtherInfoActivity.class).putExtra("otherUser", father));
		waitUntil("the profile", () -> texts(other.getWindow().getDecorView()).contains("小雨爸爸"));
		waitUntil("the baby's feed", () -> items(other.findViewById(R.id.list_items)).getCount() > 0);
		assertTrue(texts(other.getWindow().getDecorView()).contains("小雨"));

		other.findViewById(R.id.text_follow).performClick();
		waitUntil("followed", () -> texts(other.getWindow().getDecorView()).contains("已关注"));
		// The like-count area opens the fans list, which after the follow must hold exactly two
		// fans: the seeded grandmother and the current user.
		other.findViewById(R.id.layout_like_count).performClick();
		FollowersActivity fans = next(other, FollowersActivity.class);
		PullToRefreshListView fanList = fans.findViewById(R.id.list_follows);
		waitUntil("the fans", () -> items(fanList).getCount() == 2);
		List<String> rows = rows(items(fanList), fanList);
		assertTrue(rows.toString(), rows.toString().contains("豆豆奶奶") && rows.toString().contains("米粒妈妈"));

		// a fan's row follows that fan
		int grandma = rows.get(0).contains("豆豆奶奶") ? 0 : 1;
		// Each check builds a fresh row view from the adapter, so the follow button is clicked on
		// a new view for the grandmother's index, and the wait re-reads the row at that same
		// index.
		items(fanList).getView(grandma, null, fanList).findViewById(R.id.follow_button).performClick();
		waitUntil("following the fan", () -> rows(items(fanList), fanList).get(grandma).contains("已关注"));

		// A second tap on the same control unfollows. The server's following list must then hold
		// only the grandmother, which confirms both the unfollow and the follow made from her fan
		// row.
		other.findViewById(R.id.text_follow).performClick();
		waitUntil("unfollowed", () -> texts(other.getWindow().getDecorView()).contains("+ 关注"));
		long me = App.getAppInstance().getUserInfo().getUid();
		List<PersonInfoItem> following = offMain(() -> RPCUtil.getRpcProxy(SnsFacade.class).queryFollowing(me + "", "0", "10")).getData();
		assertEquals(1, following.size());
		assertEquals("豆豆奶奶", following.get(0).getParent().getNickName());

		// The same FollowersActivity lists a photo's likers when page_type is LIKE and other_id
		// carries the feed id as a string; only the grandmother liked it, so one row is expected.
		FollowersActivity likers = launch(FollowersActivity.class, intent(FollowersActivity.class)
				.putExtra("page_type", "LIKE").putExtra("other_id", feed + ""));
		waitUntil("the likers", () -> items(likers.findViewById(R.id.list_follows)).getCount() == 1);
		assertTrue(texts(likers.getWindow().getDecorView()).contains("赞过的人"));
	}

	@Test
	public void aRegionWithoutACityShowsNoNull() throws Exception {
		signUp("13800000045", "小雨妈妈");
		// Saves a profile that has a district but no city straight through the user facade, and
		// caches the returned parent so the edit screen renders from it.
		PersonInfoReq region = new PersonInfoReq();
		region.setRegion("浦东新区");
		App.getAppInstance().getUserInfo().setParent(offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).updatePerson(region)).getData());
		EditPersonActivity edit = launch(EditPersonActivity.class);
		String shown = texts(edit.getWindow().getDecorView());
		// The region line must show the district without printing the missing city as the word
		// null.
		assertTrue(shown, shown.contains("浦东新区") && !shown.contains("null"));
	}
}
