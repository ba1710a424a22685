/*
 * Shows one web page whose title and URL arrive as intent extras, which startWebViewActivity sets
 * before it starts the activity. onCreate configures zoom, JavaScript and image loading, then
 * loads the URL and attaches WebViewChromeClient for the progress bar and WebViewErrorClient,
 * which swaps the content layout for the error layout. The retry button reloads and swaps back.
 * The back key walks the WebView history before it closes the screen.
 */
package com.lannera.app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lannera.app.R;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.LogUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private String url;
    private WebView webView;
    private LinearLayout contentLayout;
    private LinearLayout errorLayout;
    private Button retryButton;
    private String title;
    ProgressBar progressBar;

    /**
     * titleBar comes from the base class; this runs at the end of onCreate, after title has been
     * read from the intent.
     */
    protected void updateTitle() {
        this.titleBar.setTitleTxt(title);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void enableJS(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * context must be an Activity, because the method casts it to apply the slide transition after
     * starting the new screen.
     */
    public static void startWebViewActivity(Context context, String title, String url) {

        LogUtil.biz_log("Title:" + title + "   Url:" + url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            webView.reload();
            // The content is shown again right after the reload starts; if the reload fails too,
            // WebViewErrorClient hides it again.
            switchWebViewFromError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Either extra may be missing, in which case the field stays null.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        this.setContentView(R.layout.activity_web_view);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        errorLayout = (LinearLayout) findViewById(R.id.load_error_layout);
        retryButton = (Button) findViewById(R.id.error_retry);

        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 开启JavaScript
        enableJS(webSettings);
        // 开启图片自动加载
        webView.getSettings().setLoadsImagesAutomatically(true);
        // 加载的url
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new WebViewErrorClient(this));
        retryButton.setOnClickListener(this);

        updateTitle();
    }


    /**
     * 改写物理按键——返回的逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                // Back only steps through history when the WebView can go back; a page whose URL
                // contains "sjwo.htm" closes the screen instead.
                String current_url = webView.getUrl();

                if (current_url.contains("sjwo.htm")) {
                    this.finish();
                } else {
                    webView.goBack();// 返回前一个页面
                }
            } else {
                // With no history left, the screen closes with the slide-out transition.
                this.finish();
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_out_left);
            }
            // The back key is consumed in every branch, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Called by WebViewErrorClient when a load fails.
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
