/*
 * Flips the details list adapter between grid and list layout and mirrors the new mode in the
 * header: the selection state of the two icons, the list divider and the toggle view's visibility.
 */
package com.lannera.app.discovery;

import android.view.View;

import com.lannera.common.DeviceInfo;

class GridModeToggleListener implements View.OnClickListener {
    final ActivityDetailsActivity activity;
    private final ActivityHeaderHolder holder;

    GridModeToggleListener(ActivityDetailsActivity activity, ActivityHeaderHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The adapter's flag decides the mode; every line below reads it back after the flip.
        activity.adapter.setGridMode(!activity.adapter.isGridMode());

        holder.gridIcon.setSelected(activity.adapter.isGridMode());
        holder.listIcon.setSelected(!activity.adapter.isGridMode());
        if (activity.adapter.isGridMode()) {
            activity.listView.getRefreshableView().setDividerHeight(0);
            holder.toggleView.setVisibility(View.VISIBLE);
        } else {
            // List mode uses a 10dp divider converted to pixels; grid mode has no divider.
            activity.listView.getRefreshableView().setDividerHeight(
                    DeviceInfo.dip2px(activity, 10));
            holder.toggleView.setVisibility(View.GONE);
        }
    }
}
