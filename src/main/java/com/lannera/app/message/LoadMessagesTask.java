/*
 * Loads one page of notice messages off the main thread and appends it to NoticeActivity's list.
 * The two integer parameters are the offset and the page size, and the activity's msgType selects
 * which remote query runs. On success the data is appended, the adapter refreshed and the
 * activity's offset advanced, so the next run asks for the following page. Any exception leaves
 * the response null, which the UI treats as failure.
 */
package com.lannera.app.message;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannera.api.facade.MessageFacade;
import com.lannera.api.vo.MessageItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

class LoadMessagesTask extends AsyncTask<Integer, Void, BaseResponse<List<MessageItem>>> {
    final NoticeActivity activity;

    LoadMessagesTask(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected BaseResponse<List<MessageItem>> doInBackground(Integer... params) {
        BaseResponse<List<MessageItem>> response = null;
        try {
            if(activity.msgType==0){
                response = RPCUtil.getRpcProxy(MessageFacade.class).queryFollowMsg(params[0], params[1]);
            }else if(2==activity.msgType){
                response = RPCUtil.getRpcProxy(MessageFacade.class).queryLikeMsg(params[0], params[1]);
            }else{
                response = RPCUtil.getRpcProxy(MessageFacade.class).queryCommentMsg(params[0], params[1]);

            }
        } catch (Exception e) {
            // The exception is swallowed here; the null result makes onPostExecute show the
            // failure toast.
            e.printStackTrace();
        }
        return response;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(BaseResponse<List<MessageItem>> response) {
        super.onPostExecute(response);
        activity.progressBar.setVisibility(View.GONE);
        // A successful response with null data changes nothing and shows no toast.
        if (response != null && response.isSuccess()) {
            // set adapter data
            if (response.getData() != null) {
                activity.messages.addAll(response.getData());
                activity.adapter.setMessage(activity.messages);
                activity.adapter.notifyDataSetChanged();
                // The offset grows by the rows received: from 0 with 10 rows it becomes 10, so the
                // next request is (10, 10); an empty page leaves it unchanged.
                activity.offset += response.getData().size();
            }
        } else {
            activity.toast("获取消息失败", Toast.LENGTH_LONG);
        }
    }
}
