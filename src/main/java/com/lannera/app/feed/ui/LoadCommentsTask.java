/*
 * Loads one page of comments for the fragment's feed, 20 per page, and merges it into the
 * fragment's shared comment list on the main thread. page is fixed when the task is created, and a
 * result is applied only while it still equals fragment.page.
 */
package com.lannera.app.feed.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.Comment;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

class LoadCommentsTask extends AsyncTask<Void, Void, BaseResponse<List<Comment>>> {
    final FeedDetailFragment fragment;
    private int page;

    LoadCommentsTask(FeedDetailFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    protected BaseResponse<List<Comment>> doInBackground(Void... params) {
        BaseResponse<List<Comment>> response=null;
        try{
            response = RPCUtil.getRpcProxy(FeedFacade.class).getComments(fragment.feedDetail.getFeed().getId(),page,20);
        }catch (Exception e){
            Log.e("LoadCommentsTask", "getComments failed", e);
        }
        return response;
    }

    protected void onPostExecute(BaseResponse<List<Comment>> response) {
        super.onPostExecute(response);
        if(response!=null&&response.isSuccess()&&response.getData()!=null){
            // A result for any other page is stale and dropped: after page 0 loads, fragment.page
            // becomes 1, so a late page-0 reply is ignored. Page 0 replaces the list and later
            // pages append.
            if (page==fragment.page&&response.getData().size() > 0) {
            if (page==0){
                fragment.comments.clear();
                fragment.comments.addAll(response.getData());
            }else fragment.comments.addAll(response.getData());
            fragment.commentAdapter.setComments(fragment.comments);
            fragment.commentAdapter.notifyDataSetChanged();
            fragment.page++;
        }else if(fragment.comments.size() == 0){
            fragment.comments.add(new Comment());
            fragment.commentAdapter.setComments(fragment.comments);
            fragment.commentAdapter.notifyDataSetChanged();
        }
        }else App.getApp().getBaseApplicationContext().Toast("列表获取失败，请稍后重试！", Toast.LENGTH_LONG);
        // Called on every path so the pull indicator always stops.
        fragment.listView.onRefreshComplete();
    }
}
