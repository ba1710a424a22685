/*
 * Caches the label view of one recycled TagLabelAdapter row.
 */
package com.lannera.app.camera.ui.adapter;

import android.widget.TextView;

class TagLabelViewHolder {

    TextView nameView;

    final TagLabelAdapter adapter;

    TagLabelViewHolder(TagLabelAdapter adapter) {
        this.adapter = adapter;
    }
}
