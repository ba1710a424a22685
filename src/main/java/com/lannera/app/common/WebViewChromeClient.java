/*
 * Mirrors page load progress on the owner activity's progress bar: values below 100 show the bar
 * at that value (for example 40 shows 40), and 100 hides it.
 */
package com.lannera.app.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity owner;

    WebViewChromeClient(WebViewActivity activity) {
        owner = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress < 100) {
            owner.progressBar.setVisibility(View.VISIBLE);
            owner.progressBar.setProgress(newProgress);
        } else {
            owner.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
