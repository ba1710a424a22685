/*
 * Reacts to two broadcasts while the details screen has the receiver registered. After an upload,
 * it shows the share tips with the image path and share text, but only when PARAM_NEED_SHARE is
 * true. On a delete-tip broadcast, it hides the tip view.
 */
package com.lannera.app.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ActivityDetailsReceiver extends BroadcastReceiver {
    final ActivityDetailsActivity detailsActivity;

    ActivityDetailsReceiver(ActivityDetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BRAODCAST_UPLOADED")) {
            String imagePath = intent.getStringExtra("IMAGE_URI");
            String shareContent = intent.getStringExtra("SHARE_CONTENT");
            if (intent.getBooleanExtra("PARAM_NEED_SHARE", false)) {
                detailsActivity.shareTipView.setVisibility(View.VISIBLE);
                // The tip view is brought to the front so that it draws above the feed list.
                detailsActivity.shareTipView.bringToFront();
                detailsActivity.shareTipView.showShareTips(imagePath, shareContent);
            }
        } else if (intent.getAction().equals("BRAODCAST_DELETE_TIP")) {
            detailsActivity.shareTipView.setVisibility(View.GONE);
        }

    }
}
