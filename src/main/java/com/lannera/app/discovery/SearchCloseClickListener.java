/*
 * Closes the search screen when the attached view is clicked, by finishing SearchActivity with no
 * other work.
 */
package com.lannera.app.discovery;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
