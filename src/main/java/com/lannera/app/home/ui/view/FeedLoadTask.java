/*
 * fetchFeeds runs off the UI thread and handleFeeds runs on it, writing into the FeedListView's
 * feedItems, adapter and lastFeedId. A cursor of zero or less asks for a first page that replaces
 * the list, and a positive cursor appends. Any exception during the fetch becomes a null result,
 * which shows a long toast and leaves the list unchanged.
 */
package com.lannera.app.home.ui.view;

import android.os.AsyncTask;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.App;
import com.lannera.common.DeviceInfo;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;
import java.util.List;
import android.widget.Toast;

/**
 * Loads one page of 20 feeds: the follow feed for FOLLOWS, otherwise the featured feed for the
 * device's city. Each can come live or from the cache.
 */
class FeedLoadTask extends AsyncTask<Void, Void, List<FeedItemDetail>> {
    private boolean cached;
    /**
     * Zero or less means first page; otherwise handleFeeds compares it with the item count for
     * FEATURED and with a feed id for FOLLOWS.
     */
    private long cursor;
    final FeedListView feedListView;
    private int type;

    FeedLoadTask(FeedListView feedListView, int type, long cursor, boolean useCache) {
        this.feedListView = feedListView;
        this.type = type;
        this.cursor = cursor;
        this.cached = useCache;
    }

    @Override
    protected void onPostExecute(List<FeedItemDetail> result) {
        handleFeeds(result);
    }

    @Override
    protected List<FeedItemDetail> doInBackground(Void... params) {
        return fetchFeeds(params);
    }

    protected List<FeedItemDetail> fetchFeeds(Void... params) {
        List<FeedItemDetail> result = null;
        try {
            if (this.type == FeedListView.FOLLOWS) {
                if (App.getApp().getUserInfo().isLogin()) {
                    // Without a positive cursor the plain follows calls are used; a positive
                    // cursor goes to the WithFeed variants.
                    if (this.cursor <= 0) {
                        if (this.cached) {
                            result = RPCUtil.getRpcProxy(FeedFacade.class).getCachedFollows(20).getData();
                        } else {
                            result = RPCUtil.getRpcProxy(FeedFacade.class).getFollows(20).getData();
                        }
                    } else if (this.cached) {
                        result = RPCUtil.getRpcProxy(FeedFacade.class).getCachedFollowsWithFeed(this.cursor, 20).getData();
                    } else {
                        result = RPCUtil.getRpcProxy(FeedFacade.class).getFollowsWithFeed(this.cursor, 20).getData();
                    }
                } else {
                    // A logged-out user gets an empty list, not null, so with cursor <= 0
                    // handleFeeds empties the list and shows no toast.
                    result = new ArrayList<>();
                }
            } else if (this.cached) {
                result = RPCUtil.getRpcProxy(FeedFacade.class).getCachedFeatureds(this.cursor, 20, DeviceInfo.getInstance().getCityInfo(false).getCity()).getData();
            } else {
                result = RPCUtil.getRpcProxy(FeedFacade.class).getFeatureds(this.cursor, 20, DeviceInfo.getInstance().getCityInfo(false).getCity()).getData();
            }
        } catch (Exception e) {
        }
        return result;
    }

    protected void handleFeeds(List<FeedItemDetail> result) {
        super.onPostExecute(result);
        this.feedListView.loadingLayout.hideLoadingView();
        if (result == null) {
            App.getApp().getBaseApplicationContext().Toast("列表获取失败，请稍后重试！", Toast.LENGTH_LONG);
        } else if (this.cursor <= 0) {
            this.feedListView.feedItems.clear();
            this.feedListView.feedItems.addAll(result);
            this.feedListView.adapter.setFeeds(this.feedListView.feedItems);
            this.feedListView.adapter.notifyDataSetChanged();
            // lastFeedId is set to the item count in every branch, e.g. 20 after a first page of
            // 20.
            this.feedListView.lastFeedId = this.feedListView.feedItems.size();
        } else if (FeedListView.FEATURED == this.type && this.cursor == this.feedListView.feedItems.size()) {
            this.feedListView.feedItems.addAll(result);
            this.feedListView.adapter.setFeeds(this.feedListView.feedItems);
            this.feedListView.adapter.notifyDataSetChanged();
            this.feedListView.lastFeedId = this.feedListView.feedItems.size();
        } else if (FeedListView.FOLLOWS == this.type && result.size() > 0 && result.get(0).getFeed().getId() != this.cursor) {
            this.feedListView.feedItems.addAll(result);
            this.feedListView.adapter.setFeeds(this.feedListView.feedItems);
            this.feedListView.adapter.notifyDataSetChanged();
            this.feedListView.lastFeedId = this.feedListView.feedItems.size();
        }
        this.feedListView.listView.onRefreshComplete();
    }
}
