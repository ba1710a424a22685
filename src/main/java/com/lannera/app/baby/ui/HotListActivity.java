/*
 * Shows a paged list of hot articles that can be pulled from either end, with a PromptView for the
 * loading state. onCreate looks up the views, sets up the list over the shared articles list, and
 * then starts the first HotArticleLoadTask. loadArticles passes the current value of page, so
 * whatever sets page before calling it decides which page the next task fetches.
 */
package com.lannera.app.baby.ui;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.HotArticleItem;
import com.lannera.app.R;
import com.lannera.app.baby.adapter.HotArticleAdapter;
import com.lannera.common.basic.BaseActivity;
import com.lannera.commonui.widget.PromptView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点专栏列表页
 */
public class HotListActivity extends BaseActivity
{
    PullToRefreshListView listView;
    HotArticleAdapter adapter;
    PromptView promptView;
    
    boolean initialized = false;
    
    List<HotArticleItem> articles = new ArrayList<HotArticleItem>();
    int page = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_list);
        initViews();
        setupList();
        loadArticles();
    }
    
    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list_articles);
        promptView = (PromptView) findViewById(R.id.prompt_view);
    }
    
    private void setupList() {
        // BOTH lets the refresh listener fire on a pull at the top or at the bottom.
        listView.setMode(Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(true);
        // The loading prompt is shown before the first request starts.
        promptView.showLoading();
        adapter = new HotArticleAdapter(articles, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotListItemClickListener(this));
        listView.setOnRefreshListener(new HotListRefreshListener(this));
    }
    
    final void loadArticles() {
        new HotArticleLoadTask(this, page).execute();
    }
}
