/*
 * Lists activities in a pull-to-refresh list. onCreate finds the views, shows the loading prompt,
 * wires the adapter and the click and refresh listeners, and then requests the current page. The
 * adapter is built on the same activities list that the loaders and listeners in this package
 * reach through the package-visible fields, alongside page and isLoading.
 */
package com.lannera.app.discovery;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.ActivityItem;
import com.lannera.app.R;
import com.lannera.app.discovery.adapter.ActivityAdapter;
import com.lannera.common.basic.BaseActivity;
import com.lannera.commonui.widget.PromptView;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends BaseActivity {

    PullToRefreshListView listView;
    ActivityAdapter adapter;
    boolean isLoading = false;
    PromptView promptView;
    List<ActivityItem> activities = new ArrayList<ActivityItem>();
    int page = 0;

    private void findViews() {
        this.listView = (PullToRefreshListView) findViewById(R.id.activity_list);
        this.promptView = (PromptView) findViewById(R.id.prompt);
    }

    private void initList() {
        listView.setMode(Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(true);
        // The loading prompt is shown before the first request is sent.
        promptView.showLoading();
        adapter = new ActivityAdapter(this, activities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ActivityItemClickListener(this));
        listView.setOnRefreshListener(new ActivityListRefreshListener(this));
    }

    final void loadActivities() {
        // This passes the value of page at the time of the call; this method does not check
        // isLoading.
        new ActivityListLoadTask(this, this.page).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        findViews();
        initList();
        loadActivities();
    }
}
