package com.lannera.app.camera.ui.adapter;

import android.widget.TextView;

import com.lannera.thirdparty.gpuimage.filter.GPUImageView;

class FilterViewHolder {

    GPUImageView filterView;

    TextView titleView;

    final FilterAdapter adapter;

    /**
     * Caches the preview and title views found when the row is inflated.
     */
    FilterViewHolder(FilterAdapter adapter) {
        this.adapter = adapter;
    }
}
