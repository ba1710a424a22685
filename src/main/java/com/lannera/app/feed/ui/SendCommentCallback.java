/*
 * Reports the outcome of posting a comment with a toast. On success it clears and collapses the
 * input, puts the new comment at index 0, the first row below the headers, and refreshes the
 * adapter; the failure string is not shown.
 */
package com.lannera.app.feed.ui;

import android.widget.Toast;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.vo.Comment;
import com.lannera.app.App;

class SendCommentCallback implements ResultCallback<Comment,String>{
    final SendCommentListener sendListener;

    SendCommentCallback(SendCommentListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override    public void onFail(String data) {
        App.getApp().getBaseApplicationContext().Toast("点评失败", Toast.LENGTH_LONG);
    }

    @Override    public void onSuccess(Comment data) {
        App.getApp().getBaseApplicationContext().Toast("点评成功", Toast.LENGTH_LONG);
        sendListener.fragment.emotionSelector.setText("");
        sendListener.fragment.emotionSelector.hideEmotionPanel();
        sendListener.fragment.comments.add(0,data);
        sendListener.fragment.commentAdapter.setComments(sendListener.fragment.comments);
        sendListener.fragment.commentAdapter.notifyDataSetChanged();
    }
}
