/*
 * On each edit of the search input, passes the trimmed text to every registered tab through
 * changeKey, which drops that tab's results and paging; no search is started here. Only
 * afterTextChanged acts, the other two callbacks are empty.
 */
package com.lannera.app.discovery;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String key = editable.toString().trim();

        if (activity.tabFragments != null) {
            for (int i = 0; i < activity.tabFragments.size(); i++) {
                activity.tabFragments.get(i).changeKey(key);
            }
        }
    }
}
