/*
 * Fetches the discovery model off the UI thread and hands it to a SquareView. doInBackground asks
 * the CommonFacade RPC proxy for the cached or live discovery, keyed by the first execute
 * argument. onPostExecute then passes the result to handleResponse, which ends the pull-to-refresh
 * and updates the view. Any exception during the fetch is swallowed and yields null, which the
 * UI-thread step treats as a failure.
 */
package com.lannera.app.home.ui.view;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.CommonFacade;
import com.lannera.api.vo.DiscoveryModel;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class DiscoveryLoadTask extends AsyncTask<String, Void, BaseResponse<DiscoveryModel>> {
    final SquareView squareView;
    private boolean useCache;

    DiscoveryLoadTask(SquareView squareView, boolean useCache) {
        this.squareView = squareView;
        this.useCache = useCache;
    }

    @Override
    protected void onPostExecute(BaseResponse<DiscoveryModel> result) {
        handleResponse(result);
    }

    @Override
    protected BaseResponse<DiscoveryModel> doInBackground(String... params) {
        return fetchDiscovery(params);
    }

    protected BaseResponse<DiscoveryModel> fetchDiscovery(String... params) {
        BaseResponse<DiscoveryModel> result = null;
        try {
            // params[0] must be supplied to execute; with no argument the index throws, and the
            // catch turns that into a null result.
            if (this.useCache) {
                result = RPCUtil.getRpcProxy(CommonFacade.class).queryCachedDiscovery(params[0]);
            } else {
                result = RPCUtil.getRpcProxy(CommonFacade.class).queryDiscovery(params[0]);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The refresh indicator is always completed. A null or failed response, or a success with no
     * data, shows a toast instead of updating the view.
     */
    protected void handleResponse(BaseResponse<DiscoveryModel> result) {
        super.onPostExecute(result);
        this.squareView.listView.onRefreshComplete();
        if (result != null && result.isSuccess()) {
            if (result.getData() != null) {
                this.squareView.updateView((DiscoveryModel) result.getData());
            } else {
                App.getApp().getBaseApplicationContext().Toast("获取发现失败", Toast.LENGTH_SHORT);
            }
        } else {
            App.getApp().getBaseApplicationContext().Toast("获取发现失败", Toast.LENGTH_SHORT);
        }
    }
}
