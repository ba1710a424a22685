/*
 * Likes one feed through FeedFacade on a background thread and reports on the main thread: a
 * non-null successful response gives onSuccess(0).
 */
package com.lannera.app.feed.action;

import android.os.AsyncTask;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.facade.FeedFacade;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class LikeTask extends AsyncTask<Void, Void, BaseResponse<String>>{
    private final long feedId;
    private final ResultCallback callback;

    LikeTask(long feedId, ResultCallback callback) {
        this.feedId = feedId;
        this.callback = callback;
    }

    @Override
    protected BaseResponse<String> doInBackground(Void... params) {
        BaseResponse<String> response=null;
        try{
            response = RPCUtil.getRpcProxy(FeedFacade.class).doLike(feedId);
        }catch(Exception e){}
        return response;
    }

    /**
     * Failure passes null to onFail, where the cancel-like task passes an empty string, so a
     * shared callback must accept both.
     */
    protected void onPostExecute(BaseResponse<String> response) {
        if(response !=null && response.isSuccess())
            callback.onSuccess(0);
        else callback.onFail(null);
    }
}
