/*
 * Opens the article share flow with the loaded article's title, cover image URL and page URL.
 */
package com.lannera.app.helper;

import android.view.View;

import com.lannera.common.util.ShareUtils;

class ArticleShareClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleShareClickListener(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override
    public void onClick(View arg0) {
        // Requires initByData to have set article with its content; before that, article is null
        // and the click throws NullPointerException.
        ShareUtils.openArticleShare(activity,
                activity.article.getContent().getTitle(),
                activity.article.getContent().getCoverUrl(),
                activity.article.getContent().getUrl());
    }
}
