/*
 * Shows a host's feeds as a three-column pull-to-refresh grid. The adapter starts empty in
 * setupGrid and is refilled from host.getFeeds() each time notifyDataChanged runs. Pulls, taps and
 * scrolls go through three listener objects that call back into this fragment's host, listHost and
 * context. init must have set host and context before onActivityCreated, since setup and the first
 * redraw read both.
 */
package com.lannera.app.discovery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lannera.app.discovery.adapter.ImageGridAdapter;
import com.lannera.common.DeviceInfo;

import java.util.ArrayList;
import com.lannera.app.R;

/**
 * 方格显示Fragment
 */
public class FeedGridFragment extends BaseTagFeedFragment {
    /** 要显示的列表 */
    private PullToRefreshGridView gridView;
    /** 适配器 */
    private ImageGridAdapter adapter;
    /** 列表隐藏和显示的宿主 */
    FeedListHost listHost;

    /** 列表隐藏和显示的宿主 */
    public FeedGridFragment(FeedListHost listHost) {
        this.listHost = listHost;
    }

    /** 供系统重建时使用的空构造 */
    public FeedGridFragment() {
    }

    /** 初始化要显示的列表 */
    private void findViews() {
        gridView = (PullToRefreshGridView) findViewById(R.id.feed_grid);
    }

    /** 初始化数据配置 */
    private void setupGrid() {
        // Each cell width is the screen width minus 104, split three ways with integer division: a
        // 1080-pixel screen gives 976 / 3 = 325.
        adapter = new ImageGridAdapter(context, new ArrayList<>(), (DeviceInfo.getInstance().getmScreenWidth() - 104) / 3);
        gridView.setAdapter(adapter);
        // Both ends start enabled; notifyDataChanged narrows this to pull-down only once the host
        // reports the last page.
        gridView.setMode(Mode.BOTH);
        gridView.setPullToRefreshOverScrollEnabled(true);
        gridView.setOnRefreshListener(new GridRefreshListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        gridView.setOnScrollListener(new GridScrollListener(this));
    }

    /** 数据改变刷新UI */
    @Override
    public void notifyDataChanged() {
        synchronized (this) {
            // With no further page, pull-up is turned off so load() is no longer triggered;
            // otherwise pull-up stays available.
            if (host.isCompleted()) {
                gridView.setMode(Mode.PULL_FROM_START);
            } else {
                gridView.setMode(Mode.BOTH);
            }
            adapter.setFeeds(host.getFeeds());
            adapter.notifyDataSetChanged();
        }
    }

    /** activity创建后调用 */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setupGrid();
        // Under Robolectric the first page can arrive before the pager builds this page; show it.
        if (!host.getFeeds().isEmpty()) {
            notifyDataChanged();
        }
    }

    /** 创建界面 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_grid, container, false);
    }

    /** 请求完成 */
    @Override
    public void requestCommplete() {
        // Only ends the refresh indicator if one is showing, so a finished request with no pull in
        // progress changes nothing.
        if (gridView.isRefreshing()) {
            gridView.onRefreshComplete();
        }
    }
}
