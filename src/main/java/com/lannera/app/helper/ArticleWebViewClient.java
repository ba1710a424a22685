/*
 * On a WebView load error, stops loading, blanks the page and switches the activity to its error
 * layout, where RetryClickListener can reload.
 */
package com.lannera.app.helper;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
    final ArticleDetailActivity activity;

    ArticleWebViewClient(ArticleDetailActivity articleDetailActivity) {
        super();
        this.activity = articleDetailActivity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        view.stopLoading();
        view.clearView();
        activity.showErrorPage();
    }
}
