/*
 * Starts comment loads from the fragment's pull gestures: pull-down resets page to 0 and reloads,
 * pull-up requests fragment.page, the next unloaded page.
 */
package com.lannera.app.feed.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

    final FeedDetailFragment fragment;

    PullRefreshListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 0;
        // cancel(false) lets the running RPC finish, but a cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so its result never reaches the list.
        if(fragment.loadTask!=null&&!fragment.loadTask.isCancelled()) fragment.loadTask.cancel(false);
        fragment.loadTask = new LoadCommentsTask(fragment,fragment.page);
        fragment.loadTask.execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(fragment.loadTask!=null&&!fragment.loadTask.isCancelled()) fragment.loadTask.cancel(false);
        fragment.loadTask = new LoadCommentsTask(fragment,fragment.page);
        fragment.loadTask.execute();
    }
}
