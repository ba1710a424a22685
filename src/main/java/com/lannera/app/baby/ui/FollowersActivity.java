/*
 * Lists people linked to a user in a pull-to-load list; the page_type extra picks the title. FANS
 * and ATTENTION each pick their own title, and any other value falls to the title for people who
 * liked something. The adapter is built over the persons field itself, so whatever fills that list
 * is what the rows show. onCreate ends by starting LoadFollowersTask for the first load.
 */
package com.lannera.app.baby.ui;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.R;
import com.lannera.app.baby.adapter.FollowAdapter;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowersActivity extends BaseActivity
{
    PullToRefreshListView listView;
    FollowAdapter adapter;

    String pageType;
    String otherId;
    List<PersonInfoItem> persons = new ArrayList<PersonInfoItem>();

    int pageIndex = 0;
    int pageCount = 0;

    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageType = getIntent().getStringExtra("page_type");
        otherId = getIntent().getStringExtra("other_id");

        setContentView(R.layout.activity_followers);

        listView = (PullToRefreshListView) findViewById(R.id.list_follows);

        adapter = new FollowAdapter(this, persons);
        listView.setAdapter(adapter);
        // Only a pull past the end of the list triggers the refresh listener; a pull down at the
        // top does nothing.
        listView.setMode(Mode.PULL_FROM_END);
        listView.setOnItemClickListener(new FollowerItemClickListener(this));
        listView.setOnRefreshListener(new FollowersRefreshListener(this));

        if (StringUtils.equals("FANS", pageType)) {
            titleBar.setTitleTxt("粉丝");
        } else if (StringUtils.equals("ATTENTION",
                pageType)) {
            titleBar.setTitleTxt("关注");
        } else {
            titleBar.setTitleTxt("赞过的人");
        }

        new LoadFollowersTask(this).execute();
    }
    
}
