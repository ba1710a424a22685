/*
 * Drives the header progress bar from the WebView's load progress.
 */
package com.lannera.app.helper;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleWebChromeClient extends WebChromeClient {
    final ArticleDetailActivity activity;

    ArticleWebChromeClient(ArticleDetailActivity articleDetailActivity) {
        super();
        this.activity = articleDetailActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any value below 100 shows the bar at that value, so 45 shows 45; reaching 100 hides it
        // until the next load reports progress.
        if (newProgress < 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
