/*
 * Loads one page of up to 10 activities for ActivityListActivity off the main thread and merges it
 * into the shared activities list. The constructor's page number is compared with activity.page
 * when the result arrives, so only the response for the page the screen expects is applied, after
 * which activity.page advances by one. The task also switches the prompt view between content,
 * empty and error states and sets the pull mode from whether more pages may follow.
 */
package com.lannera.app.discovery;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.ActivityItem;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

class ActivityListLoadTask extends AsyncTask<Void, Void, BaseResponse<List<ActivityItem>>> {
    final ActivityListActivity activity;
    private int page;

    ActivityListLoadTask(ActivityListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    protected BaseResponse<List<ActivityItem>> loadActivities(Void... params) {

        BaseResponse<List<ActivityItem>> response = null;
        try {
            // Page number and a page size of 10; any exception yields null, which is shown as an
            // error.
            response = RPCUtil.getRpcProxy(FeedFacade.class)
                    .getActivitys(page, 10);
        } catch (Exception e) {
            response = null;
        }
        return response;
    }

    protected void onActivitiesLoaded(BaseResponse<List<ActivityItem>> response) {
        super.onPostExecute(response);
        if (activity.canGoon()) {
            // A null or failed response shows a long toast and the error prompt, whatever is
            // already listed.
            if (response == null || !response.isSuccess()) {
                App.getApp().getBaseApplicationContext()
                        .Toast("列表获取失败，请稍后重试！", Toast.LENGTH_LONG);
                activity.promptView.showError();
            } else {
                // Only a response for the expected page with at least one item is applied; a stale
                // or empty page leaves the list as it is.
                if (page == activity.page && response.getData().size() > 0) {
                    // Page 0 replaces the list so a reload does not repeat earlier items.
                    if (page == 0) {
                        activity.activities.clear();
                        activity.activities.addAll(response.getData());
                    } else {
                        activity.activities.addAll(response.getData());
                    }
                    activity.adapter.notifyDataSetChanged();
                    // Advances only when a page was applied, so the next load asks for the
                    // following page.
                    activity.page++;
                    // A short page means there is nothing more to load
                    if (response.getData().size() < 10) {
                        activity.isLoading = false;
                    } else {
                        activity.isLoading = true;
                    }
                    // isLoading is true only after a full page of 10, e.g. 10 items enables
                    // pull-up as well, 7 items leaves only pull-down.
                    if (activity.isLoading) {
                        activity.listView.setMode(Mode.BOTH);
                    } else {
                        activity.listView.setMode(Mode.PULL_FROM_START);
                    }
                    activity.promptView.showContent();
                } else if (activity.activities.size() == 0) {
                    activity.promptView.showEmpty();
                }
            }
            // The refresh indicator is stopped on every outcome while canGoon holds.
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            }
        }
    }

    @Override
    protected BaseResponse<List<ActivityItem>> doInBackground(Void... params) {
        return loadActivities(params);
    }

    @Override
    protected void onPostExecute(BaseResponse<List<ActivityItem>> baseResponse) {
        onActivitiesLoaded(baseResponse);
    }
}
