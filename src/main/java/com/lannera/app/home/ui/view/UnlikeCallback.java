/*
 * Reverses a like on a feed detail view once the server confirms it. The current user's avatar is
 * removed from likersLayout and their entry from feedDetail's likers, and the like count drops by
 * one. A failure shows a long toast.
 */
package com.lannera.app.home.ui.view;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.LikeItem;
import com.lannera.app.App;
import android.widget.Toast;
import android.view.View;

class UnlikeCallback implements ResultCallback<Integer, String> {
    final FeedDetailView detailView;
    private final FeedItem feed;

    UnlikeCallback(FeedDetailView feedDetailView, FeedItem feed) {
        this.detailView = feedDetailView;
        this.feed = feed;
    }

    @Override
    public void onSuccess(Integer data) {
        String uid = Long.toString(App.getApp().getUserInfo().getUid());
        // The loop skips the last child, where LikeCallback places likeCountView; every other
        // child is matched by its tag against the uid string, so each needs a non-null tag.
        for (int i = 0; i < this.detailView.likersLayout.getChildCount() - 1; i++) {
            if (uid.equals(this.detailView.likersLayout.getChildAt(i).getTag().toString())) {
                this.detailView.likersLayout.removeView(this.detailView.likersLayout.getChildAt(i));
            }
        }
        for (int j = 0; j < this.detailView.feedDetail.getLikers().size(); j++) {
            if (uid.equals(Long.toString(((LikeItem) this.detailView.feedDetail.getLikers().get(j)).getUid()))) {
                this.detailView.feedDetail.getLikers().remove(j);
            }
        }
        // With at most one child left and collectIconView visible, the likers area is cleared and
        // the count view hidden instead of showing a new count.
        if (this.detailView.likersLayout.getChildCount() < 2 && this.detailView.collectIconView.getVisibility() == View.VISIBLE) {
            this.detailView.likersDividerView.setVisibility(View.GONE);
            this.feed.setLikeCount(this.feed.getLikeCount() - 1);
            this.detailView.likersLayout.removeAllViews();
            this.detailView.likeCountView.setVisibility(View.GONE);
            return;
        }
        this.feed.setLikeCount(this.feed.getLikeCount() - 1);
        this.detailView.likeCountView.setText("" + this.feed.getLikeCount());
        // At zero likes the whole likers layout is emptied and hidden, e.g. a count of 1 drops to
        // 0 here.
        if (this.feed.getLikeCount() == 0) {
            this.detailView.likersLayout.removeAllViews();
            this.detailView.likersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String msg) {
        App.getApp().getBaseApplicationContext().Toast("取消失败", Toast.LENGTH_LONG);
        // On failure the like still stands, so the flag and both toggles are restored.
        this.feed.setLiked(true);
        this.detailView.likeToggleView.setSelected(true);
        this.detailView.collectToggleView.setSelected(true);
    }
}
