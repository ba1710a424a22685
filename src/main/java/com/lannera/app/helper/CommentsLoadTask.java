/*
 * Fetches one page of 20 comments for the activity's article over the KnowledgeFacade RPC and
 * merges it into the shared comments list on the main thread. The page is fixed at construction,
 * and the result is applied only if it still equals activity.commentPage, which then advances.
 * Because of this, overlapping requests for the same page are applied once. Any pending
 * pull-to-refresh is ended first, whatever the outcome.
 */
package com.lannera.app.helper;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.vo.ArticleComment;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.List;

public class CommentsLoadTask extends AsyncTask<Void, Void, BaseResponse<List<ArticleComment>>> {

        final ArticleDetailActivity activity;
        /**
         * Copied at construction, so later changes to commentPage do not alter which page this
         * task requests.
         */
        private int page;

        CommentsLoadTask(ArticleDetailActivity articleDetailActivity, int page) {
            super();
            this.activity = articleDetailActivity;
            this.page = page;
        }

        @Override
        protected BaseResponse<List<ArticleComment>> doInBackground(
                Void... params) {
            BaseResponse<List<ArticleComment>> result = null;
            try {
                result = RPCUtil.getRpcProxy(KnowledgeFacade.class)
                        .getArticleComment(activity.articleId,page,20);
            } catch (Exception e) {
                Log.e("CommentsLoadTask", "Failed to load comments page " + page, e);
            }
            // null means the call threw, and onPostExecute treats it like an unsuccessful
            // response.
            return result;
        }

        @Override
        protected void onPostExecute(BaseResponse<List<ArticleComment>> result) {
            super.onPostExecute(result);
            // Runs before any other check, so the refresh indicator stops even on a failed or
            // stale result.
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            }
            // An empty page shows the no-more-comments toast only once commentPage is above 0; an
            // empty first page changes nothing. A null result, an unsuccessful one or one with
            // null data shows the load-failure toast.
            if (result != null && result.isSuccess() && result.getData() != null) {
                // Example: with commentPage 1, two pulls both request page 1. The first to finish
                // appends and sets commentPage to 2; the second then fails page == commentPage and
                // is ignored.
                if (page == activity.commentPage && result.getData().size() > 0) {
                    // Page 0 replaces the list instead of appending, so a first load starts from
                    // an empty list.
                    if (page == 0) {
                        activity.comments.clear();
                        activity.comments.addAll(result.getData());
                    }
                    else {
                        activity.comments.addAll(result.getData());
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.commentPage++;
                }
                else if (activity.commentPage > 0 && result.getData().size() == 0) {
                    App.getApp().getBaseApplicationContext().Toast("没有更多评论了", Toast.LENGTH_SHORT);
                }
            }
            else {
                App.getApp().getBaseApplicationContext().Toast("文章加载失败,请稍后再试哦",Toast.LENGTH_LONG);
            }
        }
    }
