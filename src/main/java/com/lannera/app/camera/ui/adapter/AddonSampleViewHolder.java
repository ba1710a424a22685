/*
 * Caches the sample image view of one recycled AddonSampleAdapter cell.
 */
package com.lannera.app.camera.ui.adapter;

import android.widget.ImageView;

class AddonSampleViewHolder {

    ImageView sampleView;

    final AddonSampleAdapter adapter;

    AddonSampleViewHolder(AddonSampleAdapter adapter) {
        this.adapter = adapter;
    }
}
