/*
 * When the retry button is clicked, reloads the article page and swaps the error layout back to
 * the content layout.
 */
package com.lannera.app.helper;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    RetryClickListener(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks from any other view this listener might be attached to.
        if (view == activity.retryButton) {
            activity.webView.reload();
            activity.switchWebViewFromError();
        }
    }
}
