/*
 * Broadcasts a jump to the page named by toPage; HomeReceiver passes it to
 * HomeTabActivity.switchPage, which ignores a blank name.
 */
package com.lannera.app.home.ui;

import android.content.Intent;

import com.lannera.app.App;

class JumpPageTask implements Runnable {
    final HomeNavigator navigator;
    private final String toPage;

    JumpPageTask(HomeNavigator homeNavigator, String toPage) {
        navigator = homeNavigator;
        this.toPage = toPage;
    }

    public void run() {
        Intent intent = new Intent("BRAODCAST_JUMP_PAGE");
        intent.putExtra("PARAM_TO_PAGE", toPage);
        App.getApp().sendBroadcast(intent);
    }
    
}
