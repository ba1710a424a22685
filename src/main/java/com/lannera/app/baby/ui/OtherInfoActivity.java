/*
 * Profile page for another user, whose id comes from the otherUser extra. The list header shows a
 * baby's picture, name, relation and counts, and the list below shows that baby's feed. An id of 0
 * finishes the activity at once, before any list, header or receiver setup. OtherUserLoadTask is
 * started with the id and an empty FeedAdapter is attached right after. refreshInfo and
 * updateFollowButton read the baby and person fields, so they must only run once those are set.
 * The feed broadcast receiver stays registered until onDestroy.
 */
package com.lannera.app.baby.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.R;
import com.lannera.app.camera.ui.adapter.BabyAdapter;
import com.lannera.app.home.ui.adapter.FeedAdapter;
import com.lannera.common.DeviceInfo;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class OtherInfoActivity extends BaseActivity
{
    HListView babyList;
    PullToRefreshListView feedList;
    FeedAdapter feedAdapter;

    BabyItem baby;
    PersonInfoItem person;

    private LinearLayout fansLayout;
    private LinearLayout likesLayout;

    private RoundedImageView avatar;
    private TextView nicknameText;
    private TextView affectionText;
    private TextView followButton;
    TextView relationText;
    TextView fanCountText;
    TextView followCountText;
    TextView likeCountText;
    TextView babyCountText;
    ImageView coverImage;

    BabyAdapter imageAdapter;

    long userId;

    FollowToggleTask feedLoadTask;

    Handler handler = new Handler();

    private BroadcastReceiver feedReceiver = new OtherBabyFeedReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info);

        // 0 also serves as the default for a missing extra, so a user id of 0 is never shown.
        userId = getIntent().getLongExtra("otherUser", 0);

        if (userId == 0) {
            finish();
            return;
        }

        feedList = (PullToRefreshListView) findViewById(R.id.list_items);
        feedList.setOnRefreshListener(new OtherInfoRefreshListener(this));
        feedList.setMode(Mode.BOTH);

        View header = LayoutInflater.from(this).inflate(
                R.layout.activity_other_info_header, null);

        // The header is fixed at the screen width and 207 dp, converted to pixels for this
        // device's density.
        header.setLayoutParams(new AbsListView.LayoutParams(DeviceInfo.getInstance().getmScreenWidth(), DeviceInfo.dip2px(this, 207)));

        initHeader(header);

        // Added before setAdapter below, because older ListView versions require header views to
        // be added before the adapter.
        feedList.getRefreshableView().addHeaderView(header);

        new OtherUserLoadTask(this).execute(userId);

        // The adapter starts with an empty list; refreshInfo asks FeedManager for the feed.
        feedAdapter = new FeedAdapter(this, null, new ArrayList<>(),
                false);
        feedList.setAdapter(feedAdapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("BRAODCAST_OTHER_BABY_FEED");
        registerReceiver(feedReceiver, filter);
    }
    
    private void initHeader(View header) {
        coverImage = (ImageView) header.findViewById(R.id.image_cover);
        avatar = (RoundedImageView) header.findViewById(R.id.image_avatar_show);
        fanCountText = (TextView) header.findViewById(R.id.fan_count);
        relationText = (TextView) header.findViewById(R.id.relation);
        followCountText = (TextView) header.findViewById(R.id.follow_count);
        likeCountText = (TextView) header.findViewById(R.id.like_count);
        babyCountText = (TextView) header.findViewById(R.id.baby_count);
        nicknameText = (TextView) header.findViewById(R.id.txt_nick_name);
        affectionText = (TextView) header.findViewById(R.id.text_affection);
        babyList = (HListView) header.findViewById(R.id.h_listview);

        followButton = (TextView) header.findViewById(R.id.text_follow);
        followButton.setOnClickListener(new OtherInfoFollowClickListener(this));

        fansLayout = (LinearLayout) header.findViewById(R.id.layout_fans);
        fansLayout.setOnClickListener(new OtherInfoFollowersClickListener(this));

        likesLayout = (LinearLayout) header.findViewById(R.id.layout_like_count);
        likesLayout.setOnClickListener(new OtherInfoFansClickListener(this));
    }
    
    final void updateFollowButton() {
        // Reads person, so it must run after person is set. setSelected mirrors the followed flag
        // so that state-based backgrounds can follow it.
        if (person.isHasFollowed()) {
            followButton.setText("已关注");
            followButton.setSelected(true);
        } else {
            followButton.setText(" + 关注");
            followButton.setSelected(false);
        }
    }
    
    final void refreshInfo() {
        nicknameText.setText(baby.getNickName());
        // The relation name and affection points are looked up in person for this baby's id. The
        // points are turned into text by concatenating them with an empty string.
        relationText.setText(FeedManager.getInst().getRelationName(person,
                baby.getId()));
        affectionText.setText(FeedManager.getInst().getAffectionPoints(person,
                baby.getId())
                + "");

        if (StringUtils.isNotEmpty(baby.getHeadPic())) {
            ImageLoader.getInstance().displayImage(baby.getHeadPic(),
                    avatar, ImageOptionsInfo.getKidOptions());
        } else {
            avatar.setImageResource(R.drawable.common_head_girl);
        }

        // Asks FeedManager to update this baby's feed and passes the activity's handler for its
        // callbacks.
        FeedManager.getInst().updateFeedList(baby, 10, false, true, handler);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when a user id was passed
        if (userId != 0) {
            unregisterReceiver(feedReceiver);
        }
    }
}
