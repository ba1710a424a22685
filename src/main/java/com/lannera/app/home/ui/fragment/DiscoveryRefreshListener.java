/*
 * Pull-to-refresh handler for the discovery list that starts a new live query for the device's
 * current city, unless the fragment's current load task is still running.
 */
package com.lannera.app.home.ui.fragment;

import android.os.AsyncTask;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.lannera.common.DeviceInfo;
import com.lannera.common.util.LogUtil;

/**
 * 发现刷新
 * 
 */
class DiscoveryRefreshListener implements OnRefreshListener<ListView> {
    final DiscoveryFragment fragment;

    DiscoveryRefreshListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
         // A new task is created rather than reusing the old one because an AsyncTask instance can
         // execute only once; a running task is left alone and only logged.
         if (fragment.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
         fragment.loadTask.cancel(false);
         fragment.loadTask = new DiscoveryQueryTask(fragment, false);
         fragment.loadTask.execute(DeviceInfo.getInstance().getCityInfo(true).getCity());
         } else {
         LogUtil.appError("discoverQueryTask is running!!!");
         }

    }
}
