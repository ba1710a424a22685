/*
 * Holds the overlay, icon and selection views of one addon row, so a recycled row can be rebound
 * without looking them up again.
 */
package com.lannera.app.camera.ui.adapter;

import android.view.View;
import android.widget.ImageView;

class AddonStripViewHolder {
    final AddonStripAdapter adapter;
    ImageView mallView;
    ImageView iconView;
    View selectedView;

    AddonStripViewHolder(AddonStripAdapter adapter) {
        this.adapter = adapter;
    }
}
