/*
 * Fetches one feed's detail through FeedFacade on a background thread and hands it to the callback
 * on the main thread.
 */
package com.lannera.app.feed.action;

import android.os.AsyncTask;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class GetFeedTask extends AsyncTask<Object, Object, BaseResponse<FeedItemDetail>>{
    private final long feedId;
    private final ResultCallback callback;

    GetFeedTask(long feedId, ResultCallback callback) {
        this.feedId = feedId;
        this.callback = callback;
    }

    @Override
    protected BaseResponse<FeedItemDetail> doInBackground(Object... params) {
        BaseResponse<FeedItemDetail> response=null;
        try{
             response = RPCUtil.getRpcProxy(FeedFacade.class).getFeed(feedId);
        }catch(Exception e){}
        return response;
    }

    /**
     * onSuccess receives response.getData() without a null check on the data; a null response, an
     * exception in doInBackground or a response whose isSuccess is false all end in onFail with an
     * empty string.
     */
    protected void onPostExecute(BaseResponse<FeedItemDetail> response) {
        if(response !=null && response.isSuccess())
            callback.onSuccess(response.getData());
        else callback.onFail("");
    }
}
