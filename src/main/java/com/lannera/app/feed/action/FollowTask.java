/*
 * Follows the given feed through FeedFacade on a background thread and reports back on the main
 * thread.
 */
package com.lannera.app.feed.action;

import android.os.AsyncTask;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.facade.FeedFacade;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class FollowTask extends AsyncTask<Object,Object,Object>{
    private final long feedId;
    private final ResultCallback callback;

    FollowTask(long feedId, ResultCallback callback) {
        this.feedId = feedId;
        this.callback = callback;
    }

    @Override    protected Object doInBackground(Object... params) {
        BaseResponse<String> response=null;
        try{
            response = RPCUtil.getRpcProxy(FeedFacade.class).doFollow(feedId);
        }catch(Exception e){}
        return response;
    }

    /**
     * Unlike the like and fetch tasks, any non-null response counts as success, and the response's
     * ret value is what onSuccess receives, so the outcome code travels inside it. A thrown RPC
     * error gives null and then onFail with an empty string.
     */
    protected void onPostExecute(Object object) {
        BaseResponse<String> response = (BaseResponse<String>)object;
        if(response!=null)
            callback.onSuccess(response.getRet());
        else callback.onFail("");
    }
}
