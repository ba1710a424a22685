/*
 * Closes the camera and broadcasts a jump to tab index 0 ("baby"); with no sub-page extra,
 * HomeReceiver resets HomeTabActivity.subPage to 0.
 */
package com.lannera.app.home.ui;

import android.content.Intent;

import com.lannera.app.App;
import com.lannera.app.camera.CameraManager;

class SubPageResetTask implements Runnable {
    
    final HomeNavigator navigator;

    SubPageResetTask(HomeNavigator navigator) {
        this.navigator = navigator;
    }


    public void run() {
        CameraManager.getInst().close();
        // 跳转到宝贝岛
        Intent intent = new Intent("BRAODCAST_JUMP_SUBPAGE");
        intent.putExtra("PARAM_TO_PAGE", 0);
        App.getApp().sendBroadcast(intent);

    }
}
