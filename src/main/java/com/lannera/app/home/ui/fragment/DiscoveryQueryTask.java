/*
 * Loads discovery data for one city string off the main thread and binds it into the
 * DiscoveryFragment. The background step calls either the cached or the live remote query, chosen
 * by the constructor flag, and passes a possibly null response to the main-thread step. That step
 * ends the list's refresh state and then either binds the data or shows a failure toast. The first
 * execute argument is the query key.
 */
package com.lannera.app.home.ui.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.CommonFacade;
import com.lannera.api.vo.DiscoveryModel;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

/**
 * 执行发现任务
 * 
 */
class DiscoveryQueryTask extends AsyncTask<String, Void, BaseResponse<DiscoveryModel>> {

    final DiscoveryFragment fragment;
    /**
     * When true, the cached discovery query is used instead of the live one.
     */
    private boolean         useCache;

    DiscoveryQueryTask(DiscoveryFragment fragment, boolean useCache) {
        this.fragment = fragment;
        this.useCache = useCache;
    }

    @Override
    protected BaseResponse<DiscoveryModel> doInBackground(String... params) {
        return fetchDiscovery(params);
    }

    protected BaseResponse<DiscoveryModel> fetchDiscovery(String... params) {
        BaseResponse<DiscoveryModel> response = null;
        // Any exception from the proxy or the remote call is printed and swallowed, which leaves
        // the response null so the main-thread step reports a failure.
        try {
            if (useCache) {
                response = RPCUtil.getRpcProxy(CommonFacade.class).queryCachedDiscovery(params[0]);
            } else {
                response = RPCUtil.getRpcProxy(CommonFacade.class).queryDiscovery(params[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(BaseResponse<DiscoveryModel> feed) {
        onDiscoveryLoaded(feed);
    }

    /**
     * 加载完毕
     * @param response
     */
    protected void onDiscoveryLoaded(BaseResponse<DiscoveryModel> response) {
        super.onPostExecute(response);
        // Every response, successful or not, ends the pull-to-refresh state here.
        fragment.listView.onRefreshComplete();
        if (null != response && response.isSuccess()) {
            if (response.getData() != null) {
                fragment.bindDiscovery(response.getData());
            } else {
                App.getApp().getBaseApplicationContext().Toast("获取发现失败", Toast.LENGTH_SHORT);
            }
        } else {
            App.getApp().getBaseApplicationContext().Toast("获取发现失败", Toast.LENGTH_SHORT);
        }
    }
}
