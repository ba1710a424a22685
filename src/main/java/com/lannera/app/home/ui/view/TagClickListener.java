/*
 * Opens the tag detail page when a LabelView is clicked, passing the tag's id, name and type.
 * Clicks on other views, on labels without a tag, or on tags with id 0 are ignored.
 */
package com.lannera.app.home.ui.view;

import android.view.View;

import com.lannera.api.vo.TagItem;
import com.lannera.app.discovery.DiscoveryNavigator;
import com.lannera.commonui.widget.LabelView;

class TagClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    TagClickListener(FeedDetailView feedDetailView) {
        this.detailView = feedDetailView;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof LabelView) {
            TagItem tagInfo = ((LabelView) v).getTagInfo();
            if (tagInfo != null && tagInfo.getId() != 0) {
                DiscoveryNavigator.getInst().gotoTagOrAddonDetail(this.detailView.context, "TYPE_DETAIL_TAG", tagInfo.getId(), tagInfo.getName(), tagInfo.getType());
            }
        }
    }
}
