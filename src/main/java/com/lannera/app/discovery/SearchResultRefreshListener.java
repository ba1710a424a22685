/*
 * Paging for a search tab: pull-down is ended at once without reloading, while pull-up stamps the
 * current date and time as the last-updated label, advances the fragment's page and searches again
 * with its stored keyword.
 */
package com.lannera.app.discovery;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SearchResultFragment fragment;

    SearchResultRefreshListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Ending the refresh right away hides the pull-down indicator, since no request is made.
        listViewPullToRefreshBase.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        String label = DateUtils.formatDateTime(
                fragment.activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils
                        .FORMAT_ABBREV_ALL);
        listViewPullToRefreshBase.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
        // page moves up by one on each pull-up; changeKey and the clear methods put it back to 0.
        fragment.page++;
        fragment.goSearch(fragment.keyword);
    }
}
