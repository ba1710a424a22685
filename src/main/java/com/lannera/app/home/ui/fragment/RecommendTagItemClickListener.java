/*
 * Item click handler that opens the detail page of the clicked recommended tag.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannera.api.vo.DiscoveryRecommendTagModel;
import com.lannera.app.discovery.DiscoveryNavigator;

/**
 * 推荐标签点击事件
 */
class RecommendTagItemClickListener implements ListView.OnItemClickListener {

    final DiscoveryFragment fragment;
    RecommendTagItemClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions include the header views, so the header count is subtracted to get the
        // adapter index. For example, with one header, position 1 maps to item 0, and a header tap
        // gives -1, which is ignored.
        int headerSize = ((ListView) fragment.listView.getRefreshableView())
                .getHeaderViewsCount();
        position -= headerSize;
        if (position >= 0) {
            DiscoveryRecommendTagModel model = fragment.adapter.getItem(position);

            DiscoveryNavigator.getInst().gotoTagOrAddonDetail(fragment.getActivity(),
                    "TYPE_DETAIL_TAG", model.tag.getId(), model.tag.getName(),
                    model.tag.getType());
        }
    }
}
