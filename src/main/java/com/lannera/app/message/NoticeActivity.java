/*
 * Shows a pull-to-refresh list of one kind of notice, chosen by the MSG_TYPE intent extra, which
 * also sets the title and is passed to the adapter. The messages list, offset, progress bar and
 * current LoadMessagesTask are package-private so the task and listeners can read and update them.
 * onCreate starts the first page load, a pull at the list's end starts the next one, and tapping a
 * row opens a profile or a feed.
 */
package com.lannera.app.message;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.MessageItem;
import com.lannera.app.R;
import com.lannera.app.message.adapter.MessageAdapter;
import com.lannera.common.basic.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {
    private PullToRefreshListView listView;
    MessageAdapter adapter;
    List<MessageItem> messages = new ArrayList<MessageItem>();
    // 0: followers, 1: comments, otherwise likes
    int msgType = 0;
    /**
     * Number of messages loaded so far, used as the offset of the next page request.
     */
    int offset = 0;
    /**
     * Replaced on each accepted pull, since an AsyncTask instance can run only once.
     */
    LoadMessagesTask loadTask;

    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // A missing extra defaults to 0.
        msgType = getIntent().getIntExtra("MSG_TYPE", 0);
        initViews();

        // Pulls are accepted only at the end of the list, so they load the next page rather than
        // refresh the top.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new MessageAdapter(messages, this,msgType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
        // Titles: 0 followers, 1 comments, any other value likes.
        if(msgType==0){
            titleBar.setTitleTxt("粉丝");
        }else if(1==msgType){
            titleBar.setTitleTxt("评论");
        }else{

            titleBar.setTitleTxt("赞");
        }

        listView.setOnPullEventListener(new NoticePullEventListener(this));


        offset = 0;
        loadTask = new LoadMessagesTask(this);
        // First page: offset 0, 10 messages.
        loadTask.execute(offset, 10);
    }

    private void initViews() {

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }


}
