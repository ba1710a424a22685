/*
 * Jumps the article list past the header and related articles when the comments entry in the
 * bottom bar is tapped.
 */
package com.lannera.app.helper;

import android.view.View;

class ScrollToCommentsClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ScrollToCommentsClickListener(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.scrollToComments();
    }
}
