package com.lannera.app.camera.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PackageSelectViewHolder {

    ImageView icon;

    TextView titleView;

    final PackageSelectAdapter adapter;

    PackageSelectViewHolder(PackageSelectAdapter adapter) {
        // Holds the marker and title views found when the row is inflated.
        this.adapter = adapter;
    }
}
