/*
 * Applies a confirmed like to a feed detail view. The current user becomes a liker both on screen
 * through addLiker and in feedDetail's likers, and the like count goes up by one and is shown. The
 * count view is then moved to the end of the likers layout. A failure shows a long toast and
 * clears the liked flag and both toggles.
 */
package com.lannera.app.home.ui.view;

import android.view.ViewGroup;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.LikeItem;
import com.lannera.api.vo.ParentItem;
import com.lannera.app.App;
import android.widget.Toast;
import android.view.View;

class LikeCallback implements ResultCallback<Integer, String> {
    final FeedDetailView detailView;
    private final FeedItem feed;

    LikeCallback(FeedDetailView feedDetailView, FeedItem feed) {
        this.detailView = feedDetailView;
        this.feed = feed;
    }

    @Override
    public void onSuccess(Integer data) {
        ParentItem parentItem = App.getApp().getUserInfo().getParent();
        LikeItem likeItem = new LikeItem();
        likeItem.setHeadPic(parentItem.getHeadPic());
        likeItem.setUid(parentItem.getUid());
        this.detailView.addLiker(likeItem);
        this.detailView.feedDetail.getLikers().add(likeItem);
        // 8 is View.GONE, so a hidden divider is shown once a liker exists.
        if (8 == this.detailView.likersDividerView.getVisibility()) {
            this.detailView.likersDividerView.setVisibility(View.VISIBLE);
        }
        this.feed.setLikeCount(this.feed.getLikeCount() + 1);
        this.detailView.likeCountView.setText("" + this.feed.getLikeCount());
        this.detailView.likeCountView.setVisibility(View.VISIBLE);
        // Detaching likeCountView from its current parent before addView puts it last in
        // likersLayout, and addView rejects a view that already has a parent.
        if (this.detailView.likeCountView != null) {
            ViewGroup viewGroup = (ViewGroup) this.detailView.likeCountView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.detailView.likeCountView);
            }
        }
        this.detailView.likersLayout.addView(this.detailView.likeCountView);
    }

    @Override
    public void onFail(String msg) {
        App.getApp().getBaseApplicationContext().Toast("点赞失败", Toast.LENGTH_LONG);
        this.feed.setLiked(false);
        this.detailView.likeToggleView.setSelected(false);
        this.detailView.collectToggleView.setSelected(false);
    }
}
