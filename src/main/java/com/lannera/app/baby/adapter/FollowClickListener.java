/*
 * On a follow-button tap, stores a new FollowTask on the adapter so it can be cancelled, and runs
 * it with the negated follow flag so each tap toggles.
 */
package com.lannera.app.baby.adapter;

import android.view.View;

import com.lannera.api.vo.PersonInfoItem;

class FollowClickListener implements View.OnClickListener {
    final FollowAdapter adapter;
    private final PersonInfoItem item;

    FollowClickListener(FollowAdapter followAdapter, PersonInfoItem item) {
        this.adapter = followAdapter;
        this.item = item;
    }

    public void onClick(View v) {
        adapter.followTask = new FollowTask(adapter, item);
        adapter.followTask.execute(!item.isHasFollowed());
    }


}
