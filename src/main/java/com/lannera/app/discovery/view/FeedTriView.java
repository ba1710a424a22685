/*
 * Draws one row of up to three feed images, each as tall as DistanceUtil.getActivityHeight().
 * setFeeds fills the three slots from the given list and tags each shown image with its overall
 * feed index. The listener given to setOnFeedClicked is only attached inside setFeeds, so it must
 * be set before setFeeds to reach the images.
 */
package com.lannera.app.discovery.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.common.util.DistanceUtil;
import com.lannera.model.ImageOptionsInfo;

import java.util.ArrayList;
import java.util.List;
import com.lannera.app.R;

/**
 * 发现页一行三个feed图片
 */
public class FeedTriView extends LinearLayout {
    /** 一页显示数据 */
    private List<FeedItemDetail> feeds;
    /** 操作的图片 */
    private ImageView[] imageViews = new ImageView[3];
    /** 图片点击回调 */
    OnClickListener feedClickListener = null;

    public FeedTriView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_tri_feed, this);
        initViews();

    }

    /** 初始化view */
    private void initViews() {
        imageViews[0] = (ImageView) findViewById(R.id.tri_image_first);
        imageViews[1] = (ImageView) findViewById(R.id.tri_image_second);
        imageViews[2] = (ImageView) findViewById(R.id.tri_image_third);
        imageViews[0].getLayoutParams().height = DistanceUtil.getActivityHeight();
        imageViews[1].getLayoutParams().height = DistanceUtil.getActivityHeight();
        imageViews[2].getLayoutParams().height = DistanceUtil.getActivityHeight();
    }

    /** 设置当前页数据 */
    public void setFeeds(List<FeedItemDetail> newFeeds, int page) {
        // The field keeps the list exactly as passed, null included; only the local variable is
        // replaced by an empty list.
        feeds = newFeeds;
        if (newFeeds == null)
            newFeeds = new ArrayList<>();

        for (int index = 0; index < 3; index++) {
            if (newFeeds.size() > index) {
                imageViews[index].setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(newFeeds.get(index).getFeed().getImageUrl(), imageViews[index], ImageOptionsInfo.getImageOptions());
                // The tag is the feed's index across all rows at three per row: page 2, slot 1
                // gives 2 * 3 + 1 = 7.
                imageViews[index].setTag(page * 3 + index);
                imageViews[index].setOnClickListener(feedClickListener);
            } else {
                // Empty slots are INVISIBLE rather than GONE, so the row keeps its three-column
                // spacing, and they lose their tag and listener.
                imageViews[index].setVisibility(INVISIBLE);
                imageViews[index].setTag(0);
                imageViews[index].setOnClickListener(null);
            }
        }
        postInvalidate();
    }

    /** 设置图片点击事件 */
    public void setOnFeedClicked(OnClickListener listener) {
        feedClickListener = listener;
    }



}
