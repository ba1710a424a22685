/*
 * Handles the emotion selector's send button: checks login and blank text, converts emoji in the
 * comment and starts SendCommentTask.
 */
package com.lannera.app.helper;

import android.view.View;
import android.widget.Toast;

import com.lannera.app.App;
import com.lannera.app.feed.widget.EmojiConverter;
import com.lannera.app.login.LoginHelper;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.emotion.OnSendButtonClickListener;

class CommentSendListener implements OnSendButtonClickListener  {

    final ArticleDetailActivity activity;

    CommentSendListener(ArticleDetailActivity articleDetailActivity) {
        super();
        this.activity = articleDetailActivity;
    }

    @Override
    public void onClick(View view, CharSequence charSequence) {
        String comment = charSequence.toString();
        // Login is checked before blank text, so a logged-out user gets the login message even for
        // an empty comment, followed by LoginHelper's logout with this activity.
        if (!App.getApp().getUserInfo().isLogin()) {
            App.getApp().getBaseApplicationContext().Toast("评论需要先登录小不点！", Toast.LENGTH_LONG);
            LoginHelper.getInst().logout(activity);
        }
        else if (StringUtils.isBlank(comment)) {
            App.getApp().getBaseApplicationContext().Toast("评论不能为空", Toast.LENGTH_LONG);
        }
        else {
            // SendCommentTask receives the converted text, not the raw input, and the task is kept
            // in activity.commentTask.
            String cValue = EmojiConverter.convertEmoji(comment);
            activity.commentTask = new SendCommentTask(activity);
            activity.commentTask.execute(cValue);
        }
    }
}
