/*
 * Click handler for a person row's follow button that starts a FollowTask asking for the opposite
 * of the person's current follow state.
 */
package com.lannera.app.feed.ui.adapter;

import android.view.View;

import com.lannera.api.vo.PersonInfoItem;

class FollowClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    private final PersonInfoItem person;

    FollowClickListener(ContactAdapter adapter, PersonInfoItem person) {
        this.adapter = adapter;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        // The task is stored in the adapter so FollowCancelListener can reach it; hasFollowed true
        // sends false, which means unfollow.
        adapter.followTask = new FollowTask(adapter,person);
        adapter.followTask.execute(new Boolean[]{!person.isHasFollowed()});
    }

}
