/*
 * Handles the choice made in the comment action dialog. which follows the order of the items array
 * built in CommentItemClickListener, so 0 opens the commenter's profile and 1 prepares a reply.
 */
package com.lannera.app.feed.ui;

import android.content.DialogInterface;

import com.lannera.api.vo.Comment;
import com.lannera.app.baby.BabyNavigator;

class CommentDialogClickListener implements DialogInterface.OnClickListener{
    final CommentItemClickListener itemListener;
    private final Comment comment;

    CommentDialogClickListener(CommentItemClickListener itemListener, Comment comment) {
        this.itemListener = itemListener;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 0:
                Long uid = comment.getUid();
                BabyNavigator.getInst().gotoInfo(itemListener.fragment.getActivity(), uid);
                break;
            case 1:
                itemListener.fragment.emotionSelector.requestFocus();
                itemListener.fragment.emotionSelector.setHint("回复 "+comment.getNickName());
                // The id stored as the input's tag is what SendCommentListener later sends as the
                // reply target cid; a zero id sets no tag.
                if(comment.getId()!=0)
                    itemListener.fragment.emotionSelector.setTag(Long.valueOf(comment.getId()));
                itemListener.fragment.emotionSelector.showInputPanel();
                break;
        }
    }
}
