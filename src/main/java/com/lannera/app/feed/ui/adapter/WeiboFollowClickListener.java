/*
 * Click handler for a person row's follow button in the Weibo list; it starts a WeiboFollowTask
 * for the opposite follow state.
 */
package com.lannera.app.feed.ui.adapter;

import android.view.View;

import com.lannera.api.vo.PersonInfoItem;

class WeiboFollowClickListener implements View.OnClickListener {
    final WeiboAdapter adapter;
    private final PersonInfoItem person;

    WeiboFollowClickListener(WeiboAdapter adapter, PersonInfoItem person) {
        this.adapter = adapter;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        // The task is stored on the adapter so the cancel listener can reach it; hasFollowed false
        // sends true, which means follow.
        adapter.followTask = new WeiboFollowTask(adapter,person);
        adapter.followTask.execute(new Boolean[]{!person.isHasFollowed()});
    }

}
