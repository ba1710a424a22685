/*
 * Caches the name view of one recycled TagAdapter row.
 */
package com.lannera.app.camera.ui.adapter;

import android.widget.TextView;

class TagViewHolder {

    TextView nameView;

    final TagAdapter adapter;

    TagViewHolder(TagAdapter adapter) {
        this.adapter = adapter;
    }
}
