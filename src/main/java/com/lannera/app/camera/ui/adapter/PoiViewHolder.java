/*
 * Caches the name label of one recycled PoiAdapter row.
 */
package com.lannera.app.camera.ui.adapter;

import android.widget.TextView;

class PoiViewHolder {

    TextView nameView;

    final PoiAdapter adapter;

    PoiViewHolder(PoiAdapter adapter) {
        this.adapter = adapter;
    }
}
