/*
 * Holds one package row's icon, title, subtitle and action button for the adapter and click
 * listener.
 */
package com.lannera.app.camera.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AddonPackageViewHolder {

    ImageView icon;

    TextView titleView;

    TextView subtitleView;

    TextView actionButton;

    final AddonPackageAdapter adapter;

    AddonPackageViewHolder(AddonPackageAdapter adapter) {
        this.adapter = adapter;
    }
}
