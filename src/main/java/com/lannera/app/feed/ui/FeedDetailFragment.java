/*
 * Shows one feed as the header of a pull-to-refresh comment list, with an emotion input box for
 * posting comments. Its package-private fields are shared state: the listeners, LoadCommentsTask
 * and SendCommentCallback read and change comments, page, loadTask and the views directly. page
 * holds the next page number to request, and only LoadCommentsTask advances it.
 */
package com.lannera.app.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.Comment;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.R;
import com.lannera.app.feed.ui.adapter.CommentAdapter;
import com.lannera.app.home.ui.view.FeedDetailView;
import com.lannera.common.basic.BaseFragment;
import com.lannera.commonui.widget.emotion.EmotionSelector;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailFragment extends BaseFragment{

    FeedItemDetail feedDetail;
    PullToRefreshListView listView;
    CommentAdapter commentAdapter;
    EmotionSelector emotionSelector;
    FeedDetailView detailView;
    List<Comment> comments;
    LoadCommentsTask loadTask;
    int page=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feed_detail,container,false);
        // The arguments must hold a serializable FeedItemDetail under "PARAM_FEED"; initViews
        // passes it to the header view.
        feedDetail = (FeedItemDetail) getArguments().getSerializable("PARAM_FEED");
        initViews(v);
        // Listeners are bound after initViews because they attach to emotionSelector and
        // detailView, which initViews creates.
        bindListeners();
        loadTask = new LoadCommentsTask(this,page);
        loadTask.execute();
        return v;
    }

    private void bindListeners() {
        emotionSelector.setOnInputBoxFocusChangeListener(new InputFocusListener(this));
        emotionSelector.setOnSendButtonClickListener(new SendCommentListener(this));
        detailView.setOnFeedClicked(new TagToggleClickListener(this));
    }

    private void initViews(View v) {
        detailView = new FeedDetailView(getActivity());
        detailView.setFeedDetail(feedDetail,true);
        listView = (PullToRefreshListView)v.findViewById(R.id.xListView);
        // BOTH enables pull-down, which reloads page 0, and pull-up, which loads the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getRefreshableView().addHeaderView(detailView);
        comments = new ArrayList<Comment>();
        // The list starts with one blank Comment as a placeholder row; a successful page-0 load
        // clears it.
        comments.add(new Comment());
        commentAdapter = new CommentAdapter(getActivity(),comments);
        listView.setAdapter(commentAdapter);
        listView.setOnRefreshListener(new PullRefreshListener(this));
        emotionSelector = (EmotionSelector)v.findViewById(R.id.feed_emotion);
        listView.setOnItemClickListener(new CommentItemClickListener(this));
    }
}
