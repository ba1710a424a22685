/*
 * Caches a recycled addon cell's icon and badge views for AddonImageAdapter.
 */
package com.lannera.app.camera.ui.adapter;

import android.widget.ImageView;

class AddonImageViewHolder {

    ImageView iconView;

    ImageView badgeView;

    final AddonImageAdapter adapter;

    AddonImageViewHolder(AddonImageAdapter adapter) {
        this.adapter = adapter;
    }
}
