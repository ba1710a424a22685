/*
 * Turns each pull at the bottom of the article list into a CommentsLoadTask for the activity's
 * current comments page.
 */
package com.lannera.app.helper;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ArticleDetailActivity activity;

    CommentRefreshListener(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override
    public void onRefresh(
            com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // The page is captured now; if an earlier task advances commentPage first,
        // CommentsLoadTask drops this result.
        CommentsLoadTask task = new CommentsLoadTask(activity,activity.commentPage);
        task.execute();
    }
}
