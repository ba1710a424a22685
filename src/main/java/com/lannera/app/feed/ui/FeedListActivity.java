/*
 * Pages through a list of feeds passed in the intent, opening at the given index and showing the
 * position in the title. index is shared with PageChangeListener, which updates it and the title
 * on each page change, and the share button's listener is given this activity.
 */
package com.lannera.app.feed.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.R;
import com.lannera.common.basic.BaseFragmentActivity;

import java.util.ArrayList;

public class FeedListActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    private FeedPagerAdapter pagerAdapter;
    int index;
    ArrayList<FeedItemDetail> feeds;
    ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        // readIntent must run before setupViews, which reads index and feeds.size().
        readIntent();
        setupViews();
        setupTitleBar();
    }

    private void readIntent() {
        index = getIntent().getIntExtra("PARAM_INDEX",0);
        feeds = (ArrayList<FeedItemDetail>)getIntent().getSerializableExtra("PARAM_FEED_LIST");
    }

    private void setupTitleBar() {
        titleBar.setRightBtnOnclickListener(new ShareClickListener(this));
    }

    private void setupViews() {
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        pagerAdapter = new FeedPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        viewPager.setCurrentItem(index);
        // The title count is 1-based: index 2 with five feeds shows 3/5.
        titleBar.setTitleTxt(String.format("照片详情（%s/%s）",index+1,feeds.size()));
    }
}
