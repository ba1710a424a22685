/*
 * Fetches one page of an addon's feeds off the main thread and merges it into the list shared with
 * ActivityDetailsActivity. onPreExecute clears canLoadMore, doInBackground calls getAddonFeeds
 * with the offset given to the constructor, and onPostExecute merges the result, updates the
 * header texts and pull mode, then sets canLoadMore back to true. The page value is an item
 * offset, not a page number: after each merge pageIndex becomes feedItems.size().
 */
package com.lannera.app.discovery;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.AddonFeedsItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class ActivityFeedsLoadTask extends AsyncTask<Void, Void, BaseResponse<AddonFeedsItem>> {
    final ActivityDetailsActivity activity;
    /**
     * Item offset requested; 0 or below means a full reload of the list.
     */
    private int page;

    ActivityFeedsLoadTask(ActivityDetailsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    protected BaseResponse<AddonFeedsItem> loadFeeds(Void... params) {
        BaseResponse<AddonFeedsItem> response;
        try {
            // 18 is the number of items asked for per request; any exception becomes a null
            // response, which the main thread treats as a failure.
            response = RPCUtil.getRpcProxy(FeedFacade.class).getAddonFeeds(activity.addonId,
                    page, 18);
        } catch (Exception e) {
            response = null;
            e.printStackTrace();
        }
        return response;
    }

    protected void onFeedsLoaded(BaseResponse<AddonFeedsItem> response) {
        super.onPostExecute(response);
        // When canGoon is false nothing at all is updated, not even canLoadMore.
        if (activity.canGoon()) {
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            }
            if (response == null || !response.isSuccess()) {
                App.getApp().getBaseApplicationContext()
                        .Toast("列表获取失败，请稍后重试！", Toast.LENGTH_LONG);
            } else {
                if (response.getData() != null) {
                    // A reload empties the list first so the offset check below matches at 0.
                    if (page <= 0) {
                        page = 0;
                        activity.feedItems.clear();
                    }
                    // Only append when the requested offset still matches the list
                    if (page == activity.feedItems.size()) {
                        // For example, with 36 items held a response for offset 36 is appended and
                        // pageIndex becomes 36 plus the new items; a late response for offset 18
                        // is not appended.
                        activity.feedItems.addAll(response.getData().getFeeds());
                        activity.adapter.setFeeds(activity.feedItems);
                        activity.adapter.notifyDataSetChanged();
                        activity.pageIndex = activity.feedItems.size();
                        ((ActivityHeaderHolder) activity.headerView.getTag())
                                .joinCountView.setText(
                                response.getData().getCount() + "人次参与"
                        );
                        ((ActivityHeaderHolder) activity.headerView.getTag())
                                .titleView.setText(
                                response.getData().getCount() + "人次参与"
                        );
                    }

                    // When the server's total equals what is held only pull-down stays enabled,
                    // otherwise pull-up is allowed too; this runs even when the page was not
                    // appended.
                    if (activity.feedItems.size() == response.getData().getCount()) {
                        activity.listView.setMode(Mode.PULL_FROM_START);
                    } else {
                        activity.listView.setMode(Mode.BOTH);
                    }
                }
            }
            // Set on both failure and success, so a later load can begin.
            activity.canLoadMore = true;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.canLoadMore = false;
    }

    @Override
    protected BaseResponse<AddonFeedsItem> doInBackground(Void... params) {
        return loadFeeds(params);
    }

    @Override
    protected void onPostExecute(BaseResponse<AddonFeedsItem> baseResponse) {
        onFeedsLoaded(baseResponse);
    }
}
