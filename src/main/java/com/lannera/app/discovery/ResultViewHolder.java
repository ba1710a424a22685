/*
 * Plain holder for the image and text views of one search result row plus the fragment that owns
 * it; none of the view fields is set here.
 */
package com.lannera.app.discovery;

import android.widget.ImageView;
import android.widget.TextView;

class ResultViewHolder {
    final SearchResultFragment fragment;

    ImageView coverView;
    TextView titleView;
    TextView subtitleView;
    TextView timeView;
    ImageView avatarView;
    TextView descView;
    TextView countView;

    ResultViewHolder(SearchResultFragment fragment) {
        this.fragment = fragment;
    }
}
