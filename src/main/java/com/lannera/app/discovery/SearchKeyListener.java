/*
 * Starts a search in the visible tab when the search or enter key is released in the search input,
 * after hiding the soft keyboard.
 */
package com.lannera.app.discovery;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_UP is handled, so one key press triggers one search instead of one on down
        // and one on up.
        if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)
                && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Blank input is consumed without searching; the return below still reports the key as
            // handled.
            if (activity.searchInput.getText().toString().trim().length() > 0) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Relies on some view holding focus, since getCurrentFocus returns null otherwise.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The pager's current index selects the tab fragment; tabFragments stays null
                // until a tab has been created.
                if (activity.tabFragments != null) {
                    activity.tabFragments.get(
                            activity.pager.getCurrentItem()
                    ).goSearch(
                            activity.searchInput.getText().toString().trim()
                    );
                }
            }
            return true;
        }
        return false;
    }
}
