/*
 * Supplies FeedDetailAdapter with its photo list, the edit-mode flag and the set of selected
 * photos.
 */
package com.lannera.app.baby.adapter;

import com.lannera.api.vo.FeedItemDetail;

import java.util.List;
import java.util.Set;

public interface FeedListProvider {
    boolean isEditing();

    List<FeedItemDetail> getFeeds();

    Set<FeedItemDetail> getFeedSelected();
}
