/*
 * Passes a click on to the detail view's clickListener when one is set; with none the click is
 * dropped.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    ForwardClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        if (this.detailView.clickListener != null) {
            this.detailView.clickListener.onClick(v);
        }
    }
}
