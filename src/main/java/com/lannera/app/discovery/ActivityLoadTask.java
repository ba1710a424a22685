/*
 * Fetches a single activity by the id passed to execute, then binds it into the details header and
 * starts the feed load. A failed fetch closes the details screen, so feeds are loaded only after
 * the activity itself has been bound.
 */
package com.lannera.app.discovery;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.ActivityItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class ActivityLoadTask extends AsyncTask<Integer, Void, BaseResponse<ActivityItem>> {
    final ActivityDetailsActivity activity;

    ActivityLoadTask(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    protected BaseResponse<ActivityItem> queryActivity(Integer... params) {
        BaseResponse<ActivityItem> response = null;
        try {
            // params[0] is the activity id, so execute needs at least one Integer; exceptions are
            // swallowed and leave the response null.
            response = RPCUtil.getRpcProxy(FeedFacade.class).queryActivityById(params[0]);
        } catch (Exception ignored) {

        }
        return response;
    }

    protected void onActivityLoaded(BaseResponse<ActivityItem> response) {
        super.onPostExecute(response);

        if (activity.canGoon()) {
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            }

            // Null or unsuccessful responses toast an error and finish the screen; the return
            // keeps bindActivity and loadFeeds from running.
            if (response == null || !response.isSuccess()) {
                activity.toast("获取活动信息失败！", Toast.LENGTH_LONG);
                activity.finish();
                return;
            }

            // The header holder is read from the header view's tag, so that tag must be set before
            // this task completes.
            activity.bindActivity(response.getData(),
                    (ActivityHeaderHolder) activity.headerView.getTag());

            activity.loadFeeds();
        }
    }

    @Override
    protected BaseResponse<ActivityItem> doInBackground(Integer... params) {
        return queryActivity(params);
    }

    @Override
    protected void onPostExecute(BaseResponse<ActivityItem> baseResponse) {
        onActivityLoaded(baseResponse);
    }
}
