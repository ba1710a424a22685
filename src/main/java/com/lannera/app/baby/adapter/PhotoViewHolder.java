/*
 * Caches the thumbnail, check icon and uploaded badge of one grid_item cell so PhotoGridAdapter
 * finds them once, at inflation.
 */
package com.lannera.app.baby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PhotoViewHolder {
    public ImageView thumbnail;
    public ImageView checkIcon;
    public TextView uploadedBadge;
    final PhotoGridAdapter adapter;

    protected PhotoViewHolder(PhotoGridAdapter photoGridadapter) {
        this.adapter = photoGridadapter;
    }
}
