package com.lannera.app.helper;

import android.view.View;
import android.widget.AdapterView;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleDetailActivity activity;

    ArticleItemClickListener(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Related articles follow the two list headers
        if (position >= 2 && activity.relatedArticles.size() > position-2) {
            // Position 2 opens the first related article, position 3 the second, and so on.
            ArticleDetailActivity.startArticleActivity(activity,activity.relatedArticles.get(position-2).getId());
        }
        else {
            // Taps on the article header, or past the related articles on comments, open nothing.
            activity.comments.size();
            activity.relatedArticles.size();
        }
    }
}
