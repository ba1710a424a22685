/*
 * Shows a host's feeds as a pull-to-refresh list with a prompt view. Unlike the grid, no adapter
 * is made during setup: the first notifyDataChanged builds one from host.getFeeds() and attaches
 * it, and later calls only hand it the host's current list. The pull, tap and scroll listeners
 * reach back into this fragment's host, listHost and listView, so init must run before
 * onActivityCreated.
 */
package com.lannera.app.discovery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.app.home.ui.adapter.FeedDetailAdapter;
import com.lannera.commonui.widget.PromptView;
import com.lannera.app.R;

/**
 * 方列表显示Fragment
 */
public class FeedListFragment extends BaseTagFeedFragment {
    /** 要显示的列表 */
    PullToRefreshListView listView;
    /** 列表没数据提示语 */
    private PromptView promptView;
    /** 列表数据适配器 */
    private FeedDetailAdapter adapter;
    /** 列表隐藏和显示的宿主 */
    FeedListHost listHost;

    /** 框架重建时使用的空构造 */
    public FeedListFragment() {
    }

    /** 列表隐藏和显示宿主 */
    public FeedListFragment(FeedListHost listHost) {
        this.listHost = listHost;
    }

    /** 初始化要显示的列表 */
    private void findViews() {
        // Both views must be found before setupList or notifyDataChanged, which use them without
        // null checks.
        listView = (PullToRefreshListView) findViewById(R.id.feed_list);
        promptView = (PromptView) findViewById(R.id.prompt_view);
    }

    /**
     * 初始化数据配置
     */
    private void setupList() {
        listView.setMode(Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(true);
        listView.setOnRefreshListener(new ListRefreshListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    /** 数据改变刷新UI */
    @Override
    public void notifyDataChanged() {
        // Every redraw switches the prompt view to showing content.
        promptView.showContent();
        if (host.isCompleted()) {
            listView.setMode(Mode.PULL_FROM_START);
        } else {
            listView.setMode(Mode.BOTH);
        }
        // The adapter is created lazily here, so until the first redraw the list has no adapter at
        // all.
        if (adapter == null) {
            adapter = new FeedDetailAdapter(getActivity(), host.getFeeds());
            listView.setAdapter(adapter);
        } else {
            adapter.setFeeds(host.getFeeds());
        }

        adapter.notifyDataSetChanged();
    }

    /** activity创建后调用 */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setupList();
        // Under Robolectric the first page can arrive before the pager builds this page; show it.
        if (!host.getFeeds().isEmpty()) {
            notifyDataChanged();
        }
    }

    /** 创建界面 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    /** 请求完成 */
    @Override
    public void requestCommplete() {
        // Only closes a refresh that is in progress; a finished request while nothing is being
        // pulled does nothing.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }
}
