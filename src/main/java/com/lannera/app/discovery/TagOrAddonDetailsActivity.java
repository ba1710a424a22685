/*
 * Shows the feeds of a tag or an addon in a two-page pager, with a list fragment in slot 0 and the
 * other feed fragment in slot 1, and a header toggle between them. Intent extras supply the addon
 * id, tag name, detail type and tag type. setupPager installs the adapter and the toggle and
 * page-change listeners, and it opens on page 1. The fragments reach the shared feeds list and the
 * loading through the FeedListHost methods. loadFeeds starts a TagOrAddonFeedTask only when no
 * task is held or the held one was cancelled.
 */
package com.lannera.app.discovery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.R;
import com.lannera.app.discovery.fragment.AnimationHost;
import com.lannera.app.discovery.fragment.BaseTagFeedFragment;
import com.lannera.app.discovery.fragment.FeedListFragment;
import com.lannera.app.discovery.fragment.FeedListHost;
import com.lannera.common.basic.BaseFragmentActivity;
import com.lannera.commonui.widget.JazzyViewPager;
import com.lannera.commonui.widget.JazzyViewPager.TransitionEffect;

import java.util.ArrayList;
import java.util.List;

public class TagOrAddonDetailsActivity extends BaseFragmentActivity implements FeedListHost, AnimationHost {
    TextView titleView;
    JazzyViewPager pager;
    private LinearLayout toggleLayout;
    private RelativeLayout openCameraLayout;
    private boolean loadOnStart = true;
    private boolean loadOnResume = true;
    long addonId;
    String detailType;
    int tagType;
    int page = 0;
    /**
     * isCompleted is true only when page equals this value exactly.
     */
    int totalCount = 10000;
    String tagName;
    ImageView leftTab;
    ImageView rightTab;

    /**
     * FeedListFragment goes in slot 0 and any other BaseTagFeedFragment goes in slot 1, filled by
     * onAttachFragment.
     */
    SparseArray<BaseTagFeedFragment> fragments = new SparseArray<BaseTagFeedFragment>();

    /**
     * getFeeds returns this same instance, so the fragments and the load task share one list.
     */
    List<FeedItemDetail> feeds = new ArrayList<FeedItemDetail>();
    TagOrAddonFeedTask loadTask;

    /**
     * Pages the framework rebuilds after a restore never pass through
     * TagOrAddonPagerAdapter.getItem, so they get their host and their slot here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof BaseTagFeedFragment) {
            BaseTagFeedFragment page = (BaseTagFeedFragment) fragment;
            page.init(this, this);
            // Because the slot comes from the fragment's type, a fragment rebuilt after a restore
            // replaces the one stored in the same slot.
            fragments.put(page instanceof FeedListFragment ? 0 : 1, page);
        }
    }

    private void readIntentExtras() {
        addonId = getIntent().getLongExtra("PARAM_ADDON_ID", 0);
        tagName = getIntent().getStringExtra("PARAM_TAG_NAME");
        detailType = getIntent().getStringExtra("TYPE_DETAIL_TYPE");
        tagType = getIntent().getIntExtra("PARAM_TAG_TYPE", 0);
    }

    private void findViews() {
        this.titleView = (TextView) findViewById(R.id.title);
        this.pager = (JazzyViewPager) findViewById(R.id.pager);
        this.toggleLayout = (LinearLayout) findViewById(R.id.show_mode);
        this.leftTab = (ImageView) findViewById(R.id.list_icon);
        this.rightTab = (ImageView) findViewById(R.id.grid_icon);
        openCameraLayout = (RelativeLayout) findViewById(R.id.open_camera);
    }

    private void setupPager() {
        // When the tag name extra is missing, a fixed title is used.
        this.titleBar.setTitleTxt(tagName == null ? "标签详情" : tagName);
        pager.setTransitionEffect(TransitionEffect.RotateDown);
        pager.setAdapter(new TagOrAddonPagerAdapter(this, getSupportFragmentManager()));
        toggleLayout.setOnClickListener(new PagerToggleListener(this));
        pager.setOnPageChangeListener(new PagerPageChangeListener(this));
        // The tab state is set by hand to match the starting page 1.
        rightTab.setSelected(true);
        pager.setCurrentItem(1);
        openCameraLayout.setOnClickListener(new OpenCameraListener(this));
    }

    private void loadFeeds() {
        // Once a task is held and not cancelled, further calls start nothing; only refresh's
        // cancel, or some other code replacing loadTask, lets a new task run.
        if (loadTask == null || loadTask.isCancelled()) {
            loadTask = new TagOrAddonFeedTask(this, page);
            loadTask.execute();
        }
    }

    @Override
    public List<FeedItemDetail> getFeeds() {
        return feeds;
    }

    @Override
    public void startAnim(Boolean naviUp) {
    }

    @Override
    public boolean isCompleted() {
        return page == totalCount;
    }

    @Override
    public void load() {
        loadFeeds();
    }

    @Override
    public void refresh() {
        // Refresh resets page to 0 but leaves feeds as they are. Any running task is cancelled
        // first so the single-task guard lets the new load start.
        if (loadTask != null) {
            // cancel(false) lets a running background step finish, but AsyncTask then skips
            // onPostExecute, and isCancelled becomes true for the guard in loadFeeds.
            loadTask.cancel(false);
        }
        this.page = 0;
        this.loadFeeds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        readIntentExtras();
        findViews();
        setupPager();
        // The first load runs with page 0 after the pager and its fragments are set up.
        loadFeeds();
    }

}
