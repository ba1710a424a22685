/*
 * Opens the baby helper's first guide and checks the article screen: its page URL, comment count
 * and comment paging, posting, favourites and sharing. Comments and favourites are set up through
 * the knowledge facade and then checked against what the screen lists, or the reverse.
 * parentOfBaby signs up and logs in the reader, and extra articles are added with
 * StandInServer.addSeed before the user opens anything. Rows are read with BabyHelperTest.rows and
 * paged with pull.
 */
package com.lannera.app.helper;

import static com.lannera.app.helper.BabyHelperTest.list;
import static com.lannera.app.helper.BabyHelperTest.openHelper;
import static com.lannera.app.helper.BabyHelperTest.parentOfBaby;
import static com.lannera.app.helper.BabyHelperTest.pull;
import static com.lannera.app.helper.BabyHelperTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.request.ArticleCommentRequest;
import com.lannera.api.vo.ArticleComment;
import com.lannera.api.vo.ArticleItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.baby.ui.BabyHelperActivity;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.app.login.ui.LoginActivity;
import com.lannera.common.util.RPCUtil;
import com.lannera.stubs.server.StandInServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ArticleTest extends AppTestCase {

	static KnowledgeFacade knowledge() {
		return RPCUtil.getRpcProxy(KnowledgeFacade.class);
	}

	/** The helper's first guide, "母乳喂养的正确姿势" (302), opened as a user taps it. */
	static ArticleDetailActivity openGuide() throws Exception {
		BabyHelperActivity helper = openHelper();
		PullToRefreshListView guides = list(helper, R.id.list_view);
		// The click lands on the position just past the list's headers, which is the first guide
		// row.
		guides.getRefreshableView().performItemClick(null, guides.getRefreshableView().getHeaderViewsCount(), 0);
		ArticleDetailActivity article = next(helper, ArticleDetailActivity.class);
		// The screen sets its article field once the article has loaded, so callers can read it
		// without waiting again.
		waitUntil("the article", () -> article.article != null);
		return article;
	}

	/**
	 * Posts as whichever user is currently signed up, and fails the test if the server reports no
	 * success.
	 */
	static void comment(long articleId, String text) throws Exception {
		ArticleCommentRequest request = new ArticleCommentRequest();
		request.setContent(text);
		assertTrue(offMain(() -> knowledge().sendComment(articleId, request)).isSuccess());
	}

	/**
	 * Returns the emoticon selector so callers can check whether the input bar closed: it stays
	 * visible after a rejected comment and is gone after a sent one.
	 */
	static View writeComment(ArticleDetailActivity article, String text) {
		article.findViewById(R.id.layout_bottom_comment_trigger).performClick();
		((EditText) article.findViewById(R.id.input_box)).setText(text);
		article.findViewById(R.id.send_button).performClick();
		return article.findViewById(R.id.emotion_selector);
	}

	@Test
	public void readAnArticleAndPageItsComments() throws Exception {
		StandInServer.addSeed("articles", "{\"id\":501,\"categoryId\":12,\"title\":\"哺乳期妈妈的饮食\",\"author\":\"营养师\","
				+ "\"url\":\"http://www.mengbao.example/articles/501\",\"publishDate\":1420416000000}");
		signUp("13800000021", "小红爸爸");
		// Twenty-one comments are one more than the first page holds.
		for (int i = 1; i <= 21; i++) {
			comment(302, "第" + i + "条评论");
		}
		// The reader is a second user, so the comments listed are someone else's.
		parentOfBaby("13800000022", 8);
		ArticleDetailActivity article = openGuide();
		// The screen appends "?inapp=1" to the article's URL before loading it.
		assertEquals("http://www.mengbao.example/articles/302?inapp=1", shadowOf(article.webView).getLastLoadedUrl());
		assertEquals("21", ((TextView) article.findViewById(R.id.tv_comment_count)).getText().toString());
		PullToRefreshListView list = list(article, R.id.article_detail_listview);
		// 21 rows are the related-reading row plus the first 20 comments, newest first.
		waitUntil("the first comments", () -> rows(list).split("\n").length == 21);
		String[] shown = rows(list).split("\n");
		assertEquals("相关阅读 | 哺乳期妈妈的饮食 | 营养师 | ", shown[0]);
		assertTrue(shown[1], shown[1].startsWith("评论 | 小红爸爸 | ") && shown[1].endsWith(" | 第21条评论 | "));

		pull(list, true);
		// Pulling from the end loads a page holding only the single remaining, oldest comment: 21
		// + 1 = 22 rows.
		waitUntil("the next page", () -> rows(list).split("\n").length == 22);
		assertTrue(rows(list), rows(list).endsWith(" | 第1条评论 | \n"));
		pull(list, true);
		// A pull past the last comment only shows a toast.
		waitUntil("the end of the comments", () -> "没有更多评论了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void postAComment() throws Exception {
		parentOfBaby("13800000023", 8);
		ArticleDetailActivity article = openGuide();
		// Whitespace only counts as empty: the comment is refused and the bar stays open.
		View selector = writeComment(article, "  ");
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, selector.getVisibility());

		writeComment(article, "写得真好");
		waitUntil("the comment sent", () -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, selector.getVisibility());
		// The new comment goes to the top of the list under the reader's nickname.
		assertTrue(rows(list(article, R.id.article_detail_listview)).startsWith("评论 | 小明妈妈 | "));
		List<ArticleComment> held = offMain(() -> knowledge().getArticleComment(302, 0, 20)).getData();
		assertEquals("写得真好", held.get(0).getContent());
	}

	@Test
	public void aLoggedOutReaderIsSentToLogIn() throws Exception {
		// No one is signed up, so reading works but commenting has to send the reader to log in.
		Intent intent = new Intent(App.getApp(), ArticleDetailActivity.class).putExtra("id", 301L);
		ArticleDetailActivity article = launch(ArticleDetailActivity.class, intent);
		writeComment(article, "写得真好");
		assertEquals("评论需要先登录小不点！", ShadowToast.getTextOfLatestToast());
		waitUntil("sent to log in", () -> shadowOf(article).peekNextStartedActivity() != null);
		next(article, LoginActivity.class);
	}

	@Test
	public void aMissingArticleSaysItFailedToLoad() throws Exception {
		// An id that the server has no article for.
		Intent intent = new Intent(App.getApp(), ArticleDetailActivity.class).putExtra("id", 999L);
		launch(ArticleDetailActivity.class, intent);
		waitUntil("the failure", () -> ShadowToast.showedToast("文章加载失败,请稍后再试哦"));
	}

	@Test
	public void favouriteAndUnfavouriteAnArticle() throws Exception {
		parentOfBaby("13800000024", 8);
		ArticleDetailActivity article = openGuide();
		View favorite = article.findViewById(R.id.layout_favorite);
		favorite.performClick();
		// The icon's selected state follows the server's answer, hence the wait before checking
		// the server.
		waitUntil("favourited", () -> article.favoriteIcon.isSelected());
		List<ArticleItem> held = offMain(() -> knowledge().getCollectArticle("0", "20")).getData();
		assertEquals(302, held.get(0).getId());
		favorite.performClick();
		waitUntil("unfavourited", () -> !article.favoriteIcon.isSelected());
		assertEquals(0, offMain(() -> knowledge().getCollectArticle("0", "20")).getData().size());
	}

	@Test
	public void favouritesListPagesByTwentyAndOpensAnArticle() throws Exception {
		for (int i = 1; i <= 18; i++) {
			StandInServer.addSeed("articles", "{\"id\":" + (600 + i) + ",\"categoryId\":21,\"title\":\"收藏" + i
					+ "\",\"url\":\"http://www.mengbao.example/articles/" + (600 + i) + "\",\"publishDate\":1420416000000}");
		}
		parentOfBaby("13800000025", 8);
		for (long id : new long[] { 301, 302, 303 }) {
			offMain(() -> knowledge().doCollect(id));
		}
		for (int i = 1; i <= 18; i++) {
			// Copied into a local because i changes each pass and a lambda may only capture an
			// effectively final variable.
			long id = 600 + i;
			offMain(() -> knowledge().doCollect(id));
		}
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		waitUntil("the baby tab", () -> home.findViewById(R.id.article_collect_view) != null);
		home.findViewById(R.id.article_collect_view).performClick();
		CollectArticleActivity favourites = next(home, CollectArticleActivity.class);
		PullToRefreshListView list = list(favourites, R.id.article_list_view);
		waitUntil("the first page", () -> rows(list).split("\n").length == 20);
		// Newest favourite first: id 618 was collected last.
		assertTrue(rows(list), rows(list).startsWith("收藏18 | "));
		pull(list, true);
		waitUntil("the next page", () -> rows(list).split("\n").length == 21);
		// The second page holds only the earliest-collected favourite.
		assertTrue(rows(list), rows(list).endsWith("\n新生儿护理要点 | 2015年01月01日 | \n"));

		list.getRefreshableView().performItemClick(null, 1, 0);
		// Position 1 is the first row after the list's header, id 618.
		assertEquals(618, shadowOf(favourites).getNextStartedActivity().getLongExtra("id", 0));
	}

	@Test
	public void shareAnArticle() throws Exception {
		parentOfBaby("13800000026", 8);
		ArticleDetailActivity article = openGuide();
		article.findViewById(R.id.layout_share).performClick();
		ShadowAlertDialog choose = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("分享到", choose.getTitle().toString());
		// The dialog's first item is the share target tried here.
		choose.clickOnItem(0);
		waitUntil("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
