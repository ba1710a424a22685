/*
 * Receives each photo selected or deselected in PhotoGridAdapter as a newly built FeedItem.
 */
package com.lannera.app.baby.adapter;

import com.lannera.api.vo.FeedItem;

public interface ImageSelectionListener {

    public void addImage(FeedItem image);

    public void removeImage(FeedItem image);
}
