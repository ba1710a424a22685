package com.lannera.app.camera.ui.adapter;

import android.view.View;
import android.widget.ImageView;

/**
 * Caches the three views of one row so getView does not look them up again on recycled rows.
 */
class AddonViewHolder2 {
    final AddonAdapter2 adapter;
    ImageView mallView;
    ImageView iconView;
    View selectedView;

    AddonViewHolder2(AddonAdapter2 adapter) {
        this.adapter = adapter;
    }
}
