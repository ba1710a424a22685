/*
 * Handles taps on a search result row: a row with no data item reruns the search for the current
 * input in the visible tab, otherwise it opens tag details from the tag tab or the person's info
 * screen from the person tab.
 */
package com.lannera.app.discovery;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.TagItem;
import com.lannera.app.baby.BabyNavigator;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultFragment fragment;

    SearchResultItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Click positions include list header rows, so the header count is subtracted before
        // asking the adapter; with one header, click 3 maps to item 2.
        i = i - fragment.listView.getRefreshableView().getHeaderViewsCount();
        Object item = fragment.adapter.getItem(i);
        String key = fragment.activity.searchInput.getText().toString().trim();
        // The search runs in the tab the pager shows, looked up through tabFragments rather than
        // through this fragment.
        if (item == null && !TextUtils.isEmpty(key)) {
            fragment.activity.tabFragments.get(
                    fragment.activity.pager.getCurrentItem()
            ).goSearch(key);
        } else if (fragment.tabIndex == 1) {
            if (item instanceof TagItem) {
                DiscoveryNavigator.getInst().gotoTagOrAddonDetail(fragment.getActivity(),
                        "TYPE_DETAIL_TAG", ((TagItem) item).getId(),
                        ((TagItem) item).getName(), ((TagItem) item).getType());
            }
        } else if (item instanceof PersonInfoItem) {
            // The info screen gets the uid of the item's parent, not of the item itself.
            BabyNavigator.getInst().gotoInfo(fragment.activity,
                    ((PersonInfoItem) item).getParent().getUid());
        }
    }
}
