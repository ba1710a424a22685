/*
 * Caches the icon view of one recycled AddonAdapter cell.
 */
package com.lannera.app.camera.ui.adapter;

import android.widget.ImageView;

class AddonViewHolder {

    ImageView iconView;

    final AddonAdapter adapter;

    AddonViewHolder(AddonAdapter adapter) {
        this.adapter = adapter;
    }
}
