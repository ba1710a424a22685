/*
 * Holds the thumbnail and check-icon views of one grid_item cell so FeedDetailAdapter looks them
 * up only at inflation.
 */
package com.lannera.app.baby.adapter;

import android.widget.ImageView;

class FeedDetailViewHolder {
    ImageView thumbnail;
    ImageView checkIcon;
    final FeedDetailAdapter adapter;

    FeedDetailViewHolder(FeedDetailAdapter feedDetailAdapter) {
        this.adapter = feedDetailAdapter;
    }

}
