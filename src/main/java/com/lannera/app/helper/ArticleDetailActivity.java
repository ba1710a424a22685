/*
 * Shows one article: a list header holding a WebView with the article page, above a
 * pull-to-refresh list of related articles and paged comments, with a bottom bar for commenting,
 * sharing and favoriting. onCreate reads the article id from the intent, then initViews wires the
 * views and listener classes and starts LoadArticleDetailTask and the first CommentsLoadTask. The
 * detail result comes back through initByData. Tasks and listeners share state through
 * package-private fields such as relatedArticles, comments, commentPage and favoriteIcon. The
 * emotion selector and the bottom bar swap visibility, so one is shown while the other is hidden.
 */
package com.lannera.app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.ArticleComment;
import com.lannera.api.vo.ArticleDetail;
import com.lannera.api.vo.ArticleItem;
import com.lannera.app.R;
import com.lannera.app.helper.adapter.ArticleDetailAdapter;
import com.lannera.common.basic.BaseActivity;
import com.lannera.commonui.widget.CommonTitleBar;
import com.lannera.commonui.widget.emotion.EmotionSelector;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BaseActivity {

    ProgressBar progressBar;
    WebView webView;
    @SuppressWarnings("deprecation")
    private LoadArticleDetailTask detailTask;
    private CommentsLoadTask commentsTask;
    @SuppressWarnings("deprecation")
    ArticleFavoriteTask favoriteTask;
    /**
     * Taken from the intent extra "id", or 0 when the extra is absent; CommentsLoadTask reads it
     * for every comments request.
     */
    long articleId;
    /**
     * Null until initByData runs; the share listener dereferences it.
     */
    ArticleDetail article;
    PullToRefreshListView listView;
    @SuppressWarnings("rawtypes")
    ArticleDetailAdapter adapter;
    @SuppressWarnings("rawtypes")
    SendCommentTask commentTask;
    /**
     * relatedArticles and comments are the same list objects the adapter was built with, so tasks
     * change them in place and call notifyDataSetChanged instead of replacing them.
     */
    List<ArticleItem> relatedArticles = new ArrayList<ArticleItem>();
    List<ArticleComment> comments = new ArrayList<ArticleComment>();
    /**
     * Next comments page to request; CommentsLoadTask increments it only after applying a
     * non-empty page that matches it.
     */
    int commentPage = 0;
    EmotionSelector emotionSelector;
    LinearLayout bottomBar;
    Button retryButton;

    private CommonTitleBar titleBar;
    private RelativeLayout commentInputLayout;
    private ImageView commentIcon;
    private TextView commentCountView;
    private RelativeLayout commentsLayout;
    private RelativeLayout shareLayout;
    private ImageView shareIcon;
    private RelativeLayout favoriteLayout;
    /**
     * Its selected state mirrors whether the article is a favorite; FavoriteClickListener requests
     * the opposite state.
     */
    ImageView favoriteIcon;
    private LinearLayout errorLayout;
    private LinearLayout contentLayout;

    private View headerView;

    /**
     * Marks the page URL as opened in the app. For example, "a?x=1" becomes "a?x=1&inapp=1" and "a"
     * becomes "a?inapp=1". The url must be non-null.
     */
    private String appendAppParam(String url) {
        if (url.contains("?")) {
            return url + "&inapp=1";
        }
        else {
            return url + "?inapp=1";
        }
    }

    @SuppressLint("InflateParams")
    private void initViews() {

        // Inflated with a null parent because it becomes a list header rather than a child of a
        // layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_article_header,null);

        titleBar = (CommonTitleBar)findViewById(R.id.top_title);
        emotionSelector = (EmotionSelector)findViewById(R.id.emotion_selector);

        commentInputLayout = (RelativeLayout)findViewById(R.id.layout_bottom_comment_trigger);
        bottomBar = (LinearLayout)findViewById(R.id.layout_bottom_entries);
        commentIcon = (ImageView)findViewById(R.id.iv_comment);
        shareIcon = (ImageView)findViewById(R.id.iv_share);
        favoriteIcon = (ImageView)findViewById(R.id.iv_favorite);
        commentCountView = (TextView)findViewById(R.id.tv_comment_count);
        commentsLayout = (RelativeLayout)findViewById(R.id.layout_comment);
        shareLayout = (RelativeLayout)findViewById(R.id.layout_share);
        favoriteLayout = (RelativeLayout)findViewById(R.id.layout_favorite);

        listView = (PullToRefreshListView)findViewById(R.id.article_detail_listview);
        adapter = new ArticleDetailAdapter(this,relatedArticles,comments);
        // The header is added before setAdapter, which older ListView versions require, and it
        // takes position 0 in the list.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(adapter);
        // Only pulling at the bottom refreshes, and CommentRefreshListener turns that into a
        // request for the next comments page.
        listView.setMode(Mode.PULL_FROM_END);

        // These views live in the header layout, so they are found through headerView, not through
        // the activity.
        progressBar = (ProgressBar)headerView.findViewById(R.id.pb_article);
        webView = (WebView)headerView.findViewById(R.id.wb_article);
        WebSettings settings = webView.getSettings();
        contentLayout = (LinearLayout)headerView.findViewById(R.id.layout_content);
        errorLayout =  (LinearLayout)headerView.findViewById(R.id.ll_error);
        retryButton = (Button)headerView.findViewById(R.id.btn_retry);
        settings.setSupportZoom(true);
        enableJS(settings);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebChromeClient(new ArticleWebChromeClient(this));
        webView.setWebViewClient(new ArticleWebViewClient(this));

        retryButton.setOnClickListener(new RetryClickListener(this));
        commentInputLayout.setOnClickListener(new ShowEmotionClickListener(this));
        shareLayout.setOnClickListener(new ArticleShareClickListener(this));
        emotionSelector.setOnSendButtonClickListener(new CommentSendListener(this));
        favoriteLayout.setOnClickListener(new FavoriteClickListener(this));
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
        listView.setOnRefreshListener(new CommentRefreshListener(this));

        commentsLayout.setOnClickListener(new ScrollToCommentsClickListener(this));

        // The detail request and the first comments request start together and finish
        // independently, so neither result may rely on the other having arrived.
        detailTask = new LoadArticleDetailTask(this);
        detailTask.execute();

        // commentPage is still 0 here, so this first result replaces the comments list.
        commentsTask = new CommentsLoadTask(this, commentPage);
        commentsTask.execute();
    }

    /**
     * Reverses ShowEmotionClickListener and also dismisses the soft keyboard tied to the
     * selector's window.
     */
    final void hideEmotionSelector() {
        emotionSelector.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emotionSelector.getWindowToken(),0);
    }

    final void scrollToComments() {
        ListView actualListView = listView.getRefreshableView();
        if (actualListView != null) {
            // The position counts the header view added in initViews, so with 3 related articles
            // this selects position 4.
            actualListView.setSelection(relatedArticles.size() + 1);
        }
    }

    /**
     * The context must be an Activity because of the cast for the slide transition; any other
     * context throws ClassCastException after the new activity has already been started.
     */
    public static void startArticleActivity(Context context,long id) {
        Intent intent = new Intent(context,ArticleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    public void enableJS(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
    }

    /**
     * The loaded detail must be non-null. This loads the article URL marked with inapp and shows
     * the comment count only when it is above 0. It appends related articles, keeping any earlier
     * ones, and selects the favorite icon; a false favorite flag leaves the icon as it is.
     */
    public void initByData(ArticleDetail articleDetail){
        article = null;
        this.article = articleDetail;
        if (article.getContent() != null) {
            webView.loadUrl(appendAppParam(articleDetail.getContent().getUrl()));
        }
        if (article.getContent() != null && article.getContent().getCommentCount() > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(article.getContent().getCommentCount() + "");
        }
        if (articleDetail.getRelatedContents() != null
                && articleDetail.getRelatedContents().size() > 0) {
            relatedArticles.addAll(articleDetail.getRelatedContents());
            adapter.notifyDataSetChanged();
        }

        if (articleDetail.isHasFavorite()) {
            favoriteIcon.setSelected(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id must be read before initViews, because the tasks it starts use articleId.
        // setContentView must also come first so that findViewById works.
        articleId = getIntent().getLongExtra("id",0);
        setContentView(R.layout.activity_article_detail);
        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back closes an open emotion selector and consumes the event, so the activity stays open;
        // unlike hideEmotionSelector, this leaves the soft keyboard alone. Other keys, and Back
        // with the selector closed, get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (emotionSelector.getVisibility() == View.VISIBLE) {
                emotionSelector.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                result = true;
            }
            else {
                result = super.onKeyDown(keyCode, event);
            }
        }
        else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Called by ArticleWebViewClient on a load error; switchWebViewFromError undoes it when the
     * user retries.
     */
    public void showErrorPage() {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void switchWebViewFromError() {
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }
}
