/*
 * Loads one page of up to 18 feeds for TagOrAddonDetailsActivity, from the addon or tag source
 * chosen by detailType, and shares the merged list with both pager fragments. The page field is an
 * item offset; a response is applied only while it still equals activity.page, which then becomes
 * the feed count. Every result, applied or not, first calls requestCommplete on each fragment, and
 * activity.loadTask is cleared at the end.
 */
package com.lannera.app.discovery;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.AddonFeedsItem;
import com.lannera.app.discovery.fragment.BaseTagFeedFragment;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.LogUtil;
import com.lannera.common.util.RPCUtil;

class TagOrAddonFeedTask extends AsyncTask<Void, Void, BaseResponse<AddonFeedsItem>> {
    final TagOrAddonDetailsActivity activity;
    private int page;

    TagOrAddonFeedTask(TagOrAddonDetailsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    protected BaseResponse<AddonFeedsItem> loadFeeds(Void... params) {
        BaseResponse<AddonFeedsItem> response = null;
        try {
            // Any detailType other than TYPE_DETAIL_ADDON reads tag feeds, with addonId carrying
            // the tag id that gotoTagOrAddonDetail stored under the same extra; detailType must be
            // non-null.
            if (activity.detailType.equals("TYPE_DETAIL_ADDON")) {
                response = RPCUtil.getRpcProxy(FeedFacade.class).getAddonFeeds(activity.addonId,
                        page, 18);
            } else {
                response = RPCUtil.getRpcProxy(FeedFacade.class).getTagFeeds(activity.addonId,
                        page, 18);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onFeedsLoaded(BaseResponse<AddonFeedsItem> response) {
        super.onPostExecute(response);
        // Runs for every response, stale or failed ones included.
        for (int i = 0; i < activity.fragments.size(); i++) {
            activity.fragments.valueAt(i).requestCommplete();
        }
        // A response for an outdated offset is ignored
        if (page != activity.page) {
            LogUtil.appInfo("重复请求了");
        } else if (response == null || !response.isSuccess() || response.getData() == null
                || response.getData().getFeeds() == null) {
            activity.toast("内容获取失败，请稍后再试！", Toast.LENGTH_LONG);
        } else {
            activity.totalCount = response.getData().getCount();
            activity.titleView.setText(response.getData().getCount() + "个瞬间");
            // Offset 0 replaces the list with the response's own list object; later offsets append
            // to it.
            if (activity.page == 0) {
                activity.feeds = response.getData().getFeeds();
            } else {
                activity.feeds.addAll(response.getData().getFeeds());
            }
            // For example, 18 held plus 18 new sets page to 36, the offset for the next request.
            activity.page = activity.feeds.size();
            for (int i = 0; i < activity.fragments.size(); i++) {
                activity.fragments.valueAt(i).notifyDataChanged();
            }
        }
        // Cleared on every path, including stale and failed responses.
        activity.loadTask = null;
    }

    @Override
    protected BaseResponse<AddonFeedsItem> doInBackground(Void... params) {
        return loadFeeds(params);
    }

    @Override
    protected void onPostExecute(BaseResponse<AddonFeedsItem> response) {
        onFeedsLoaded(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
