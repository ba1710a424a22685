/*
 * Opens the emotion selector for writing a comment and hides the bottom bar; the back key or
 * hideEmotionSelector reverses this.
 */
package com.lannera.app.helper;

import android.view.View;

class ShowEmotionClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ShowEmotionClickListener(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.emotionSelector.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.GONE);
    }
}
