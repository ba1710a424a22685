/*
 * Opens the addon detail page for a clicked TextView: the view's tag, parsed as a long, is the id,
 * and its text with every '#' removed is the name.
 */
package com.lannera.app.home.ui.view;

import android.view.View;
import android.widget.TextView;

import com.lannera.app.discovery.DiscoveryNavigator;

class AddonClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    AddonClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        DiscoveryNavigator.getInst().gotoTagOrAddonDetail(this.detailView.context, "TYPE_DETAIL_ADDON", Long.valueOf(v.getTag().toString()), ((TextView) v).getText().toString().replace("#", ""), 0);
    }
}
