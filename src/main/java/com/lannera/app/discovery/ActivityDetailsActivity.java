/*
 * Shows the details of one activity: a header with its name, description, participant count,
 * points and sample image, above a pull-to-refresh list of feeds. onCreate reads the activity and
 * addon ids from the intent, builds the views and starts ActivityLoadTask for the activity id. It
 * also registers a receiver for the upload and delete-tip broadcasts, which onDestroy unregisters.
 * loadFeeds starts ActivityFeedsLoadTask with the current pageIndex while canLoadMore is true, and
 * bindActivity fills the header. The package-level tasks and listeners share state through the
 * package-visible fields.
 */
package com.lannera.app.discovery;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.ActivityItem;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.R;
import com.lannera.app.discovery.adapter.FeedAdapter;
import com.lannera.app.home.ui.view.ShareTipView;
import com.lannera.common.DeviceInfo;
import com.lannera.common.basic.BaseActivity;
import com.lannera.model.ImageOptionsInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailsActivity extends BaseActivity {
    View headerView;
    PullToRefreshListView listView;
    FeedAdapter adapter;

    int activityId;
    int pageIndex;
    int addonId;
    ShareTipView shareTipView;
    private View joinButton;
    /**
     * This starts true so that the first call to loadFeeds runs; once it is false, loadFeeds does
     * nothing.
     */
    boolean canLoadMore = true;
    /**
     * This list is separate from the adapter, which gets its own new list in initViews.
     */
    List<FeedItemDetail> feedItems = new ArrayList<FeedItemDetail>();
    /**
     * The receiver is created with the activity, but it only receives broadcasts between onCreate
     * and onDestroy.
     */
    private BroadcastReceiver uploadReceiver = new ActivityDetailsReceiver(this);

    /**
     * There is no check for a task already running, so two calls in a row can start two loads for
     * the same pageIndex.
     */
    final void loadFeeds() {
        if (canLoadMore) {
            new ActivityFeedsLoadTask(this, this.pageIndex).execute();
        }
    }

    final void bindActivity(ActivityItem activityItem, ActivityHeaderHolder holder) {
        // This overwrites the addon id read from the intent with the value from the loaded
        // activity.
        this.addonId = activityItem.getAddonId();
        holder.descriptionView.setText(activityItem.getDescription());
        holder.nameView.setText(activityItem.getName());
        holder.toggleNameView.setText(activityItem.getName());
        // The same participant-count text goes to both joinCountView and titleView.
        holder.joinCountView.setText(activityItem.getAccomplishedTimes() + "人次参与");
        holder.titleView.setText(activityItem.getAccomplishedTimes() + "人次参与");
        holder.pointsView.setText("亲密度" + activityItem.getAwardPoints() + "点");
        ImageLoader.getInstance().displayImage(activityItem.getSampleImage(), holder.imageView, ImageOptionsInfo.getParentOptions());
    }

    private void initViews() {
        shareTipView = (ShareTipView) findViewById(R.id.share_tip);
        listView = (PullToRefreshListView) findViewById(R.id.details_list);
        headerView = createHeader();
        adapter = new FeedAdapter(this, new ArrayList<FeedItemDetail>());
        // The header is added before setAdapter, the order that older ListView versions require
        // for header views.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDividerHeight(0);
        // BOTH allows pulling from the top and from the bottom, and ActivityDetailsRefreshListener
        // handles both directions.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new ActivityDetailsRefreshListener(this));
        joinButton = findViewById(R.id.take_part);
        joinButton.setOnClickListener(new CameraOpenClickListener(this));
    }

    private View createHeader() {
        View header = getLayoutInflater().inflate(R.layout.activity_details_header, null);
        ActivityHeaderHolder holder = new ActivityHeaderHolder(this);
        holder.infoView = header.findViewById(R.id.info);
        holder.toggleView = header.findViewById(R.id.toggle);
        holder.imageView = (ImageView) header.findViewById(R.id.image);
        holder.nameView = (TextView) header.findViewById(R.id.name);
        holder.descriptionView = (TextView) header.findViewById(R.id.description);
        holder.toggleNameView = (TextView) header.findViewById(R.id.toggle_name);
        holder.joinCountView = (TextView) header.findViewById(R.id.name_1);
        holder.pointsView = (TextView) header.findViewById(R.id.description2);
        holder.showModeView = header.findViewById(R.id.show_mode);
        holder.gridIcon = header.findViewById(R.id.grid_icon);
        holder.listIcon = header.findViewById(R.id.list_icon);
        holder.titleView = (TextView) header.findViewById(R.id.title);

        // The header starts in grid mode; GridModeToggleListener flips these two states.
        holder.gridIcon.setSelected(true);
        holder.listIcon.setSelected(false);
        holder.showModeView.setOnClickListener(new GridModeToggleListener(this, holder));
        // The image is half as tall as the screen is wide; for example, a 1080 px wide screen
        // gives a 540 px high image.
        holder.imageView.getLayoutParams().height = DeviceInfo.getInstance().getmScreenWidth() / 2;
        // The holder is kept as the header's tag so that bindActivity's callers can get it back
        // from headerView.
        header.setTag(holder);
        return header;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Both ids default to 0 when the extra is missing, and ActivityLoadTask then runs with 0.
        activityId = getIntent().getIntExtra("PARAM_ACTIVITY_ID", 0);
        addonId = getIntent().getIntExtra("PARAM_ADDON_ID", 0);
        this.initViews();
        new ActivityLoadTask(this).execute(activityId);
        IntentFilter uploadFilter = new IntentFilter();
        // These action strings must match the senders' strings character for character, spelling
        // included.
        uploadFilter.addAction("BRAODCAST_UPLOADED");
        uploadFilter.addAction("BRAODCAST_DELETE_TIP");

        this.registerReceiver(uploadReceiver, uploadFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerReceiver in onCreate; every onCreate that registers must reach
        // this unregister.
        this.unregisterReceiver(uploadReceiver);
    }

}
