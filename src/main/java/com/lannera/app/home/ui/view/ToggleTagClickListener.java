/*
 * A click while tags are hidden shows them through switchTagShow; once tagsShown is true, clicks
 * go to the detail view's clickListener, which must then be non-null.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

class ToggleTagClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    ToggleTagClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        if (this.detailView.tagsShown) {
            this.detailView.clickListener.onClick(v);
        } else {
            this.detailView.switchTagShow();
        }
    }
}
