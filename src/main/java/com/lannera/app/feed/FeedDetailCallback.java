/*
 * Handles the result of a single-feed lookup: a successful result is wrapped in a one-item list
 * and shown through the navigator at index 0, started from the activity that made the request.
 */
package com.lannera.app.feed;

import android.app.Activity;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.vo.FeedItemDetail;

import java.util.ArrayList;

class FeedDetailCallback implements ResultCallback<FeedItemDetail, String>{
    final FeedNavigator navigator;
    private final Activity activity;

    FeedDetailCallback(FeedNavigator navigator, Activity activity) {
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public void onSuccess(FeedItemDetail result) {
        ArrayList<FeedItemDetail> feeds = new ArrayList<>();
        feeds.add(result);
        navigator.showFeeds(activity, feeds, 0);
    }

    @Override
    public void onFail(String error) {

    }
}
