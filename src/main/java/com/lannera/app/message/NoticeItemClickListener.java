/*
 * Opens the detail for a tapped notice: the publisher's info when msgType is 0, otherwise the feed
 * the notice refers to.
 */
package com.lannera.app.message;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.MessageItem;
import com.lannera.app.baby.BabyNavigator;
import com.lannera.app.feed.FeedNavigator;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeActivity activity;

    NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is shifted down by one before indexing messages, so row position 1 reads the
        // first message.
        MessageItem messageItem = activity.messages.get(position - 1);
        if(activity.msgType==0){
            BabyNavigator.getInst().gotoInfo(activity, messageItem.getPublisher());
        }else{
            FeedNavigator.getInst().showFeedDetail(activity,messageItem.getFeedId());
        }

    }
}
