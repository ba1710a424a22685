/*
 * Handles the send button: a logged-out user gets a toast and LoginHelper.logout with the
 * activity, blank text gets a toast, and otherwise a CommentRequest for the fragment's feed is
 * posted, with SendCommentCallback receiving the result.
 */
package com.lannera.app.feed.ui;

import android.view.View;
import android.widget.Toast;

import com.lannera.api.request.CommentRequest;
import com.lannera.app.App;
import com.lannera.app.feed.action.FeedActions;
import com.lannera.app.feed.widget.EmojiConverter;
import com.lannera.app.login.LoginHelper;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.emotion.OnSendButtonClickListener;

class SendCommentListener implements OnSendButtonClickListener {
    final FeedDetailFragment fragment;

    SendCommentListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, CharSequence text) {
        String content = text.toString();
        if(!App.getApp().getUserInfo().isLogin()){
            App.getApp().getBaseApplicationContext().Toast("评论需要先登录示例应用！", Toast.LENGTH_LONG);
            LoginHelper.getInst().logout(fragment.getActivity());
            return;
        }else if(StringUtils.isBlank(content)){
            App.getApp().getBaseApplicationContext().Toast("评论不能为空",Toast.LENGTH_LONG);
            return;
        }
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setFeedId(String.valueOf(fragment.feedDetail.getFeed().getId()));
        String cont = EmojiConverter.convertEmoji(content);
        // The hint is non-empty after a reply choice sets "回复 …" or after TagToggleClickListener
        // sets a single space; in that branch a stored tag, a Long set by
        // CommentDialogClickListener, becomes the reply target cid. Content is set the same way in
        // both branches.
        if(!StringUtils.isEmpty(fragment.emotionSelector.getHint())){
            commentRequest.setContent(cont);
            if(fragment.emotionSelector.getTag()!=null)
                commentRequest.setCid(((Long)fragment.emotionSelector.getTag()));
        }else commentRequest.setContent(cont);
        FeedActions.sendComments(fragment.getActivity(), commentRequest, new SendCommentCallback(this));
    }
}
