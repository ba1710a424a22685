/*
 * Opens the details screen for a tapped row of the activity list, passing the item's id and addon
 * id as extras.
 */
package com.lannera.app.discovery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.ActivityItem;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityListActivity activity;

    ActivityItemClickListener(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityItem activityItem = null;
        // The position goes to the adapter unchanged; a null or non-ActivityItem result opens
        // nothing.
        Object item = parent.getAdapter().getItem(position);
        if (item != null && item instanceof ActivityItem) {
            activityItem = (ActivityItem) item;
        }

        if (activityItem != null) {
            Intent intent = new Intent(activity, ActivityDetailsActivity.class);
            // These extra keys are the same ones DiscoveryNavigator.gotoAcitivity writes for this
            // screen.
            intent.putExtra("PARAM_ACTIVITY_ID", activityItem.getId());
            intent.putExtra("PARAM_ADDON_ID", activityItem.getAddonId());
            activity.startActivity(intent);
        }
    }
}
