/*
 * Lists the user's collected articles in a pull-to-refresh list backed by the articles list.
 * Further pages load from the bottom through CollectRefreshListener, and entries open through
 * CollectItemClickListener. onCreate lays out and wires the views, then starts
 * LoadCollectArticleTask for the first page.
 */
package com.lannera.app.helper;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.ArticleItem;
import com.lannera.app.R;
import com.lannera.app.home.ui.adapter.ArticleListAdapter;
import com.lannera.common.basic.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectArticleActivity extends BaseActivity{
    ArticleListAdapter adapter;
    PullToRefreshListView listView;
    LoadCollectArticleTask collectTask;

    /**
     * The adapter is built on this same list, so changes to it show after a data-set notification.
     */
    List<ArticleItem> articles = new ArrayList<ArticleItem>();
    int page = 0;

    private void initViews()
    {
        listView = (PullToRefreshListView)findViewById(R.id.article_list_view);
        listView.setMode(Mode.PULL_FROM_END);

        adapter = new ArticleListAdapter(this,articles);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new CollectRefreshListener(this));
        listView.setOnItemClickListener(new CollectItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_article);
        initViews();
        // initViews runs first so that the list and adapter exist when results arrive.
        collectTask = new LoadCollectArticleTask(this);
        // Page and page size are passed as strings, here "0" and "20".
        collectTask.execute(page + "","20");

    }
}
