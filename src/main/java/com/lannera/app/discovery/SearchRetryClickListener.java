/*
 * Retries the visible tab's search: clearData drops its results and paging, then goSearch runs
 * again with the trimmed input text. tabFragments must already hold the current tab.
 */
package com.lannera.app.discovery;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchRetryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tabFragments.get(
                activity.pager.getCurrentItem()).clearData();
        activity.tabFragments.get(
                activity.pager.getCurrentItem()).goSearch(
                activity.searchInput.getText().toString().trim());
    }
}
