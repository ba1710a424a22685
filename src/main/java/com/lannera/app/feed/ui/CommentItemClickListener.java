/*
 * Opens a two-item action dialog for a tapped comment; the dialog's click handler reaches the
 * fragment through this listener's field.
 */
package com.lannera.app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.Comment;

class CommentItemClickListener implements AdapterView.OnItemClickListener{

    final FeedDetailFragment fragment;

    CommentItemClickListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two list positions are header rows, so comment k sits at position k+2; tapping
        // position 3 opens comments.get(1).
        if (position < 2) {
            return;
        }
        final Comment comment = fragment.comments.get(position-2);
        String[] items = new String[]{"查看资料","回复"};
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("请选择需要的操作");
        builder.setItems(items,new CommentDialogClickListener(this, comment));
        builder.create().show();
    }
}
