/*
 * Toggles the selection of a whole date group in PhotoGridAdapter when its header checkbox is
 * tapped. It sets every photo in the group to the new header state and reports each change to the
 * adapter's ImageSelectionListener.
 */
package com.lannera.app.baby.adapter;

import android.view.View;

import com.lannera.api.vo.FeedItem;
import com.lannera.app.model.PhotoItem;

import java.util.List;

class HeaderCheckListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    private final String dataKey;
    private final PhotoHeaderViewHolder holder;

    HeaderCheckListener(PhotoGridAdapter photoGridAdapter, String dataKey, PhotoHeaderViewHolder holder) {
        this.adapter = photoGridAdapter;
        this.dataKey = dataKey;
        this.holder = holder;
    }

    public void onClick(View v) {
        // The constructor of PhotoGridAdapter puts a flag for every date key, so this lookup finds
        // a value for any header it drew.
        boolean check = !adapter.headerChecked.get(dataKey);
        adapter.headerChecked.put(dataKey, check);
        holder.checkBox.setSelected(adapter.headerChecked.get(dataKey));
        List<PhotoItem> items = adapter.photoGroups.get(dataKey);
        // A photo already checked is reported removed first, so checking the header removes and
        // re-adds it rather than adding it a second time on top of its earlier add.
        for (PhotoItem item : items) {
            if (item.isChecked()) {
                adapter.selectionListener.removeImage(new FeedItem(item.getImageUri(), item.getDate()));
            }
            item.setChecked(adapter.headerChecked.get(dataKey));
            if (item.isChecked()) {
                adapter.selectionListener.addImage(new FeedItem(item.getImageUri(), item.getDate()));
            } else {
                adapter.selectionListener.removeImage(new FeedItem(item.getImageUri(), item.getDate()));
            }
        }
        // Redraws the grid so every cell of the group shows its new check state.
        adapter.notifyDataSetChanged();
    }
}
