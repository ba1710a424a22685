/*
 * Caches the preview view and title of one recycled FilterAdapter cell, so a rebind only swaps the
 * filter and the text.
 */
package com.lannera.app.camera.ui.adapter;

import android.widget.TextView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

class FilterViewHolder {

    GPUImageView filterView;

    TextView titleView;

    final FilterAdapter adapter;

    FilterViewHolder(FilterAdapter adapter) {
        this.adapter = adapter;
    }
}
