/*
 * Caches the date text, a count text and the checkbox of one grid_header view, found once when
 * PhotoGridAdapter inflates it.
 */
package com.lannera.app.baby.adapter;

import android.widget.TextView;

public class PhotoHeaderViewHolder {
    public TextView dateText;
    public TextView countText;
    public TextView checkBox;
    final PhotoGridAdapter adapter;

    protected PhotoHeaderViewHolder(PhotoGridAdapter photoGridadapter) {
        this.adapter = photoGridadapter;
    }
}
