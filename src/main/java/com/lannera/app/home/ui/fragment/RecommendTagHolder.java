/*
 * Caches one recommended-tag row's title, count and image views.
 */
package com.lannera.app.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 推荐标签绑定Holder
 */
class RecommendTagHolder {
    TextView titleView;
    TextView countView;
    ImageView[] imageViews;
}
