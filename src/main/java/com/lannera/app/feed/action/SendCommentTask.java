/*
 * Posts a comment request through FeedFacade.sendFeed on a background thread and returns the
 * created Comment to the callback on the main thread.
 */
package com.lannera.app.feed.action;

import android.os.AsyncTask;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.request.CommentRequest;
import com.lannera.api.vo.Comment;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

class SendCommentTask extends AsyncTask<Object, Object, BaseResponse<Comment>>{

    private final CommentRequest request;
    private final ResultCallback callback;

    SendCommentTask(CommentRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override    protected BaseResponse<Comment> doInBackground(Object... params) {
        BaseResponse<Comment> response=null;
        try{
            response = RPCUtil.getRpcProxy(FeedFacade.class).sendFeed(request);
        }catch (Exception e){}
        return response;
    }

    /**
     * Success needs a response, isSuccess true and a non-null Comment, so onSuccess never receives
     * null, and SendCommentCallback inserts that comment straight into the list. Any other case,
     * including a thrown RPC error, gives onFail with an empty string.
     */
    protected void onPostExecute(BaseResponse<Comment> response) {
        if(response!=null&&response.isSuccess()&&response.getData()!=null)
            callback.onSuccess(response.getData());
        else callback.onFail("");
    }
}
