/*
 * Process-wide helper that builds intents for the discovery screens and starts them from a given
 * Context. Each goto method fills only the extras its target screen reads, and nothing is kept
 * between calls.
 */
package com.lannera.app.discovery;

import android.content.Context;
import android.content.Intent;

public class DiscoveryNavigator {
    /**
     * volatile together with the synchronized double check in getInst makes the lazily built
     * instance visible to every thread once it is set.
     */
    private static volatile DiscoveryNavigator instance = null;

    public static DiscoveryNavigator getInst() {
        if (instance == null) {
            synchronized (DiscoveryNavigator.class) {
                if (instance == null) {
                    instance = new DiscoveryNavigator();
                }
            }
        }
        return instance;
    }

    public void gotoAcitivity(Context context, int activityId, int addonId) {
        // An id of exactly 0 opens nothing; any other value, negative included, still starts the
        // screen.
        if (activityId == 0) {
            return;
        }
        Intent intent = new Intent(context, ActivityDetailsActivity.class);
        intent.putExtra("PARAM_ACTIVITY_ID", activityId);
        intent.putExtra("PARAM_ADDON_ID", addonId);
        context.startActivity(intent);
    }

    public void gotoActivityList(Context context) {
        context.startActivity(new Intent(context, ActivityListActivity.class));
    }

    public void gotoSearch(Context current) {
        current.startActivity(new Intent(current, SearchActivity.class));
    }

    public void gotoTagOrAddonDetail(Context context, String detailType,
                                     long id, String tagName, int tagType) {
        Intent intent = new Intent(context, TagOrAddonDetailsActivity.class);
        intent.putExtra("TYPE_DETAIL_TYPE", detailType);
        // Here the id goes in as a long under PARAM_ADDON_ID, while gotoAcitivity writes an int
        // under the same key for its own screen.
        intent.putExtra("PARAM_ADDON_ID", id);
        intent.putExtra("PARAM_TAG_NAME", tagName);
        intent.putExtra("PARAM_TAG_TYPE", tagType);
        context.startActivity(intent);
    }

}
