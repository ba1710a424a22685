/*
 * Caches the image, title and date views of one list_item_article row, found once at inflation by
 * HotArticleAdapter.
 */
package com.lannera.app.baby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HotArticleViewHolder {
    ImageView image;
    TextView title;
    TextView date;
    final HotArticleAdapter adapter;

    HotArticleViewHolder(HotArticleAdapter hotArticleAdapter) {
        this.adapter = hotArticleAdapter;
    }
}
