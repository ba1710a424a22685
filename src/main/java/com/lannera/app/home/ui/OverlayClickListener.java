/*
 * Empty click handler set on the first-run camera overlay so taps on it are consumed instead of
 * reaching views below.
 */
package com.lannera.app.home.ui;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {

    final HomeTabActivity activity;
    OverlayClickListener(HomeTabActivity homeTabActivity) {
        activity = homeTabActivity;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
