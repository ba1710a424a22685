/*
 * Fills a grid of square thumbnails, one per PhotoItem, each loaded from the file path stored on
 * the item. getView sizes each new cell from DistanceUtil's album width, keeps its ImageView in a
 * PhotoViewHolder tag, and hands every bind to the shared ImageLoader.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.app.R;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.util.DistanceUtil;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    private Context context;

    private List<PhotoItem> photoList;

    public PhotoAdapter(Context context, List<PhotoItem> photoList) {
        this.context = context;
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;

        int cameraAlbumWidth = DistanceUtil.getCameraAlbumWidth();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.camera_photo_item, null);
            holder = new PhotoViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_item_image);
            // Width and height both equal the album width, making each thumbnail square; this is
            // set only at inflation, so recycled cells keep the size they were created with.
            holder.imageView.setLayoutParams(new AbsListView.LayoutParams(cameraAlbumWidth, cameraAlbumWidth));
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        PhotoItem photoItem = (PhotoItem) getItem(position);

        ImageLoader.getInstance().displayImage("file://" + photoItem.getImageUri(), holder.imageView, ImageOptionsInfo.getImageOptions());


        return convertView;
    }
}
