/*
 * Toggles one photo's checked state when its grid cell is tapped, updates the cell's check icon at
 * once and reports the change to the adapter's selection listener.
 */
package com.lannera.app.baby.adapter;

import android.view.View;

import com.lannera.api.vo.FeedItem;
import com.lannera.app.model.PhotoItem;

class PhotoClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    private final PhotoItem photo;
    private final PhotoViewHolder holder;
    private final int position;

    PhotoClickListener(PhotoGridAdapter photoGridAdapter, PhotoItem photo, PhotoViewHolder holder, int position) {
        this.adapter = photoGridAdapter;
        this.photo = photo;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        photo.setChecked(!photo.isChecked());
        holder.checkIcon.setSelected(photo.isChecked());
        // Unchecking a photo in a checked group clears that group's header flag and redraws so the
        // header checkbox turns off; checking a photo never sets the header flag.
        if (!photo.isChecked() && adapter.headerChecked.get(adapter.dateKeys.get((int) adapter.getHeaderId(position)))) {
            adapter.headerChecked.put(adapter.dateKeys.get((int) adapter.getHeaderId(position)), false);
            adapter.notifyDataSetChanged();
        }
        if (photo.isChecked()) {
            adapter.selectionListener.addImage(new FeedItem(photo.getImageUri(), photo.getDate()));
        } else {
            adapter.selectionListener.removeImage(new FeedItem(photo.getImageUri(), photo.getDate()));
        }
    }
}
