/*
 * Caches the six views of one list_item_follow row, found once at inflation and kept in the row's
 * tag for reuse by FollowAdapter.
 */
package com.lannera.app.baby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FollowViewHolder {
    ImageView avatar;
    TextView nickname;
    TextView city;
    TextView age;
    TextView followButton;
    ImageView gender;
    final FollowAdapter adapter;

    FollowViewHolder(FollowAdapter followAdapter) {
        this.adapter = followAdapter;
    }

}
