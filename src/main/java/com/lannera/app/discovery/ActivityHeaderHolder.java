package com.lannera.app.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the activity details header. It is kept as the header view's tag, where the
 * load tasks and the mode toggle find it.
 */
class ActivityHeaderHolder {
    final ActivityDetailsActivity activity;

    View infoView;
    // Shown in grid mode and hidden in list mode.
    View toggleView;
    View showModeView;
    View gridIcon;
    View listIcon;
    ImageView imageView;
    TextView nameView;
    TextView descriptionView;
    TextView toggleNameView;
    // Both show the participant count, e.g. "12人次参与".
    TextView joinCountView;
    TextView titleView;
    TextView pointsView;

    ActivityHeaderHolder(ActivityDetailsActivity activity) {
        this.activity = activity;
    }
}
