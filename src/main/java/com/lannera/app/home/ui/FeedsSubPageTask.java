/*
 * Broadcasts a request to show tab index 3 with sub-page 1; HomeReceiver handles it, and in
 * HomeTabActivity's tab order index 3 is "feed".
 */
package com.lannera.app.home.ui;

import android.content.Intent;

import com.lannera.app.App;

class FeedsSubPageTask implements Runnable {
    final HomeNavigator navigator;

    FeedsSubPageTask(HomeNavigator homeNavigator) {
        navigator = homeNavigator;
    }

    public void run() {
        Intent intent = new Intent("BRAODCAST_JUMP_SUBPAGE");
        intent.putExtra("PARAM_TO_PAGE", 3);
        intent.putExtra("PARAM_TO_SUBPAGE", 1);
        App.getApp().sendBroadcast(intent);
    }
}
