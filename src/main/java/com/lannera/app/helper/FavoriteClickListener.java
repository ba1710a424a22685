/*
 * Each click requests the opposite of the article's current favorite state.
 */
package com.lannera.app.helper;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    FavoriteClickListener(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.favoriteTask = new ArticleFavoriteTask(activity);
        // Example: a selected icon sends false, asking to remove the favorite.
        activity.favoriteTask.execute(!activity.favoriteIcon.isSelected());
    }
}
