package com.lannera.app.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When a load fails, stops the WebView, clears what it shows and asks the activity to replace the
 * content layout with the error layout.
 */
class WebViewErrorClient extends WebViewClient {
    final WebViewActivity owner;

    WebViewErrorClient(WebViewActivity activity) {
        owner = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.stopLoading();
        view.clearView();
        owner.showErrorPage();
    }
}
