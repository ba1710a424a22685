/*
 * Keeps the pager and the search hint in step with the tab radio buttons: the author button shows
 * page 0 with the author hint, the keyword button page 1 with the tag hint, both with a smooth
 * scroll. Any other id changes nothing.
 */
package com.lannera.app.discovery;

import android.widget.RadioGroup;

import com.lannera.app.R;

class SearchTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SearchActivity activity;

    SearchTabCheckListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.tab_author:
                activity.pager.setCurrentItem(0, true);
                activity.searchInput.setHint(activity.getString(R.string.hint_search_author));
                break;
            case R.id.tab_keyword:
                activity.pager.setCurrentItem(1, true);
                activity.searchInput.setHint(activity.getString(R.string.hint_search_tag));
                break;
        }
    }
}
