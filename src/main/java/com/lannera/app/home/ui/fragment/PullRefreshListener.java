/*
 * Pull handler for the baby feed. Pulling down first requests fresh person and baby info and then
 * a feed update of 10 with the third flag true, while pulling up requests the same update with
 * that flag false. Both calls pass the fragment's handler.
 */
package com.lannera.app.home.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lannera.addon.data.FeedManager;
import com.lannera.app.BabyInfoManager;

/**
 * 刷新事件
 * 
 */
class PullRefreshListener implements OnRefreshListener2<ListView> {

    final BabyFragment fragment;

    PullRefreshListener(BabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        BabyInfoManager.getInst().updatePersonInfo(false);
        BabyInfoManager.getInst().updateBabyInfoImmediate(fragment.baby.getId());
        FeedManager.getInst().updateFeedList(fragment.baby, 10, true, false,
                fragment.handler);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        FeedManager.getInst().updateFeedList(fragment.baby, 10, false, false,
                fragment.handler);
    }
}
