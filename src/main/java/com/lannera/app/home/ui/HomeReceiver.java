/*
 * Routes broadcasts registered by HomeTabActivity to its tab and guide methods, then hands every
 * received intent to each fragment in its fragments map.
 */
package com.lannera.app.home.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannera.app.home.ui.fragment.MainFragment;

import java.util.Iterator;

class HomeReceiver extends BroadcastReceiver {
    final HomeTabActivity activity;

    HomeReceiver(HomeTabActivity homeTabActivity) {
        activity = homeTabActivity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BRAODCAST_JUMP_PAGE")) {
            activity.switchPage(intent.getStringExtra("PARAM_TO_PAGE"));
        } else if (intent.getAction().equals("BRAODCAST_MSG_SUMMARY")) {
            activity.updateTabRedPoints();
        } else if (intent.getAction().equals("BRAODCAST_JUMP_SUBPAGE")) {
            int i = intent.getIntExtra("PARAM_TO_PAGE", 0);
            // subPage is stored before showTab so the shown fragment can read it through
            // getInitSubPage; a missing extra gives 0, as SubPageResetTask's broadcast does.
            activity.subPage = intent.getIntExtra("PARAM_TO_SUBPAGE", 0);
            activity.showTab(i);
        } else if (intent.getAction().equals("BRAODCAST_REFRESH_TAB")) {
            activity.refreshTab("baby");
            activity.showCameraGuide();
        } else if (intent.getAction().equals("BRAODCAST_LOGOUT")) {
            activity.refreshTab("baby");
            activity.showTab("discovery");
        }
        // Runs for every action, matched above or not, so fragments also receive upload, baby and
        // person updates.
        Iterator<MainFragment> it = activity.fragments.values().iterator();
        while (it.hasNext()) {
            MainFragment fragment = it.next();
            fragment.updateOnReceive(context, intent);
        }
    }
}
