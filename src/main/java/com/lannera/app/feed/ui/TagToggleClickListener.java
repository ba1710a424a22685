/*
 * Clicking the feed header sets the input hint to one space and toggles the detail view's tag
 * display.
 */
package com.lannera.app.feed.ui;

import android.view.View;

class TagToggleClickListener implements View.OnClickListener{
    final FeedDetailFragment fragment;

    TagToggleClickListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override    public void onClick(View v) {
        fragment.emotionSelector.setHint(" ");
        fragment.detailView.switchTagShow();
    }
}
