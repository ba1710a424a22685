/*
 * Opens the feed list screen, either from a list already in hand or from one feed id looked up
 * through FeedActions, whose callback then calls showFeeds with that one feed.
 */
package com.lannera.app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.feed.action.FeedActions;
import com.lannera.app.feed.ui.FeedListActivity;

import java.util.ArrayList;

/**
 * 跳转到Feed详情导航
 */
public class FeedNavigator {
    private static volatile FeedNavigator instance;

    /** 获取导航 */
    public static FeedNavigator getInst() {
        // Double-checked lookup: the volatile field lets the unlocked first read see a fully built
        // instance, and the second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (FeedNavigator.class) {
                if (instance == null) {
                    instance = new FeedNavigator();
                }
            }
        }
        return instance;
    }

    /** Feed详情 */
    public void showFeedDetail(Activity context, long feedId) {
        FeedActions.getFeedById(context, feedId, new FeedDetailCallback(this, context));
    }

    /** Feed列表 */
    public void showFeeds(Context context, ArrayList<FeedItemDetail> feeds, int index) {
        Intent intent = new Intent(context, FeedListActivity.class);
        intent.putExtra("PARAM_FEED_LIST", feeds);
        intent.putExtra("PARAM_INDEX", index);
        context.startActivity(intent);
    }
}
