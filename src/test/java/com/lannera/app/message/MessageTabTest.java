/*
 * Drives the message tab of the home screen: its notice list, the header entries for feedback and
 * notifications, and the screens their taps ask for. The helpers work on the adapter rather than
 * on laid-out children: header searches the header rows, rowTexts and row build the item rows with
 * getView, and clickRow taps a row through performItemClick with its adapter position and id.
 * started waits until the last intent the activity asked for names the expected class, then takes
 * that intent without launching it.
 */
package com.lannera.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.common.WebViewActivity;
import com.lannera.app.feed.FeedsTest;
import com.lannera.app.helper.ArticleDetailActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.login.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The message tab: the operators' notices, the entries to the notifications, feedback. */
public class MessageTabTest extends AppTestCase {

	/** The list of the message tab, its header included. */
	public static ListView messageList(HomeTabActivity home) {
		// The tab is clicked on every call, so the list looked up is always the message tab's,
		// whichever tab was shown before.
		FeedsTest.clickTab(home, "message");
		return ((PullToRefreshListView) home.findViewById(R.id.fra_message_list)).getRefreshableView();
	}

	/** A view of the list's headers, by id. */
	public static View header(ListView list, int id) {
		// Header rows are built afresh at positions 0 up to the header count, and the first one
		// holding the id wins.
		for (int i = 0; i < list.getHeaderViewsCount(); i++) {
			View found = list.getAdapter().getView(i, null, list).findViewById(id);
			if (found != null) {
				return found;
			}
		}
		// Throws rather than returning null, so a missing view fails with its id in the message.
		throw new AssertionError("no header view " + id);
	}

	/** The texts of all rows of the list (headers left out), as the list builds them. */
	public static String rowTexts(ListView list) {
		StringBuilder out = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		// The adapter null check lets this run before the list has an adapter, returning an empty
		// string so waitUntil keeps polling; rows after the headers up to getCount are all read,
		// footers included.
		for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
			out.append(texts(adapter.getView(i, null, list))).append("\n");
		}
		return out.toString();
	}

	/** The row of the list that shows the text, as the list builds it, with its position. */
	public static View row(ListView list, String text, int[] position) {
		ListAdapter adapter = list.getAdapter();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (texts(row).contains(text)) {
				// The position is handed back through the one-element array, since the return
				// value is the row view.
				position[0] = i;
				return row;
			}
		}
		// The message lists every row's text, so a failure shows what the list held.
		throw new AssertionError("no row with " + text + " in " + rowTexts(list));
	}

	/** A tap on the row that shows the text. */
	public static void clickRow(ListView list, String text) {
		int[] position = new int[1];
		View row = row(list, text, position);
		// The item id comes from the adapter at the same position, as performItemClick passes both
		// on to the list's listener.
		list.performItemClick(row, position[0], list.getAdapter().getItemId(position[0]));
	}

	/** The screen the activity asks for (not started), once it is the last one asked for. */
	public static Intent started(Activity from, Class<?> expected) {
		waitUntil(expected.getSimpleName() + " started", () -> {
			Intent last = shadowOf(from).peekNextStartedActivity();
			// getComponent is null for an implicit intent, so it is checked before the class name
			// is compared.
			return last != null && last.getComponent() != null
					&& expected.getName().equals(last.getComponent().getClassName());
		});
		// Unlike peek, getNextStartedActivity removes the intent, so the next call sees the one
		// asked for after it.
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void noticesListNewestFirstAndOpenAsPageOrArticle() throws Exception {
		HomeTabActivity home = FeedsTest.home();
		ListView list = messageList(home);
		waitUntil("the notices", () -> rowTexts(list).contains("宝宝发烧怎么办"));
		String shown = rowTexts(list);
		assertTrue(shown, shown.indexOf("新活动：一起去公园") < shown.indexOf("宝宝发烧怎么办"));
		assertTrue(shown, shown.indexOf("宝宝发烧怎么办") < shown.indexOf("欢迎使用萌宝成长记录"));

		clickRow(list, "新活动：一起去公园");
		WebViewActivity page = next(home, WebViewActivity.class);
		// The page notice opens WebViewActivity with its url extra, while the article notice asks
		// for ArticleDetailActivity with id 304.
		assertEquals("http://www.mengbao.example/activities/202", page.getIntent().getStringExtra("url"));
		assertTrue(texts(page.getWindow().getDecorView()).contains("新活动：一起去公园"));

		clickRow(list, "宝宝发烧怎么办");
		assertEquals(304L, started(home, ArticleDetailActivity.class).getLongExtra("id", 0));
	}

	@Test
	public void feedbackIsKeptFromTheMessageTab() throws Exception {
		HomeTabActivity home = FeedsTest.home();
		// The mes_empty header opens the feedback dialog, whose view is an EditText.
		header(messageList(home), R.id.mes_empty).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("希望能加上身高曲线");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The feedback is found by its text among the values of the umeng_fb preferences, whatever
		// key it is stored under.
		waitUntil("the feedback kept", () -> App.getAppInstance().getSharedPreferences("umeng_fb", Context.MODE_PRIVATE)
				.getAll().containsValue("希望能加上身高曲线"));
	}

	@Test
	public void loggedOutUserIsSentToLoginFromTheNotifications() throws Exception {
		HomeTabActivity home = FeedsTest.home();
		// With no login, the notifications entry asks for the login screen instead of opening the
		// notifications.
		header(messageList(home), R.id.mes_lik_line).performClick();
		started(home, LoginActivity.class);
	}
}
