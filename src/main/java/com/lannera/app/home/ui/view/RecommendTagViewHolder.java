/*
 * Holds one recommend row's title, count and four image views; the holder is stored in the row's
 * tag for reuse.
 */
package com.lannera.app.home.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendTagViewHolder {
    TextView countView;
    ImageView[] imageViews;
    TextView titleView;

    RecommendTagViewHolder() {
    }
}
