/*
 * Feeds a sticky-header grid in which local photos are grouped under date headers, with a checkbox
 * per photo and per group. The constructor builds three structures that the click listeners in
 * this package also change: dateKeys in first-seen order, photoGroups with each date's photos, and
 * headerChecked with each group's checkbox state. getHeaderId maps a position to its group index,
 * getHeaderView draws a header wired to a HeaderCheckListener, and getView draws a cell wired to a
 * PhotoClickListener.
 */
package com.lannera.app.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.lannera.app.R;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.model.ImageOptionsInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoGridAdapter extends BaseAdapter implements
        StickyGridHeadersSimpleAdapter {

    private List<PhotoItem> photos;
    /**
     * The index in this list is a group's header id; with keys [D1, D2], photos dated D1 get
     * header id 0 and those dated D2 get 1.
     */
    List<String> dateKeys = new ArrayList<String>();
    Map<String, List<PhotoItem>> photoGroups = new HashMap<String, List<PhotoItem>>();
    Map<String, Boolean> headerChecked = new HashMap<String, Boolean>();

    private Context context;
    private LayoutInflater inflater;
    ImageSelectionListener selectionListener;

    public PhotoGridAdapter(Context context, List<PhotoItem> photos, ImageSelectionListener listener) {
        this.context = context;
        this.photos = photos;
        this.selectionListener = listener;
        String lastDate = "";
        // Grouping expects photos with the same formatted date to be adjacent, since a new group
        // starts each time a photo's date differs from the previous photo's. For dates D1, D1, D2
        // this yields keys [D1, D2] with groups of two and one photo.
        for (PhotoItem photo : photos) {
            String date = DateUtil.dtFormat(new Date(photo.getDate()));
            if (!StringUtils.equals(lastDate, date)) {
                //第一次输入key
                dateKeys.add(date);
                photoGroups.put(date, new ArrayList<PhotoItem>());
                headerChecked.put(date, false);
                lastDate = date;
            }
            // The stored date string lets getHeaderId find the group without formatting the date
            // again.
            photo.setDateStr(date);
            photoGroups.get(lastDate).add(photo);
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return photos.size();
    }


    @Override
    public long getHeaderId(int position) {
        // indexOf scans dateKeys, so the cost grows with the number of groups; StickyGridHeaders
        // puts consecutive positions with equal ids under one header.
        return dateKeys.indexOf(photos.get(position).getDateStr());
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        PhotoHeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_header, parent, false);
            holder = new PhotoHeaderViewHolder(this);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.phote_date);
            holder.countText = (TextView) convertView
                    .findViewById(R.id.item_date);
            holder.checkBox = (TextView) convertView
                    .findViewById(R.id.photo_header_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHeaderViewHolder) convertView.getTag();
        }
        String dataKey = dateKeys.get((int) getHeaderId(position));
        holder.dateText.setText(dataKey);
        // The constructor adds a headerChecked entry for every key, so the flag read here exists.
        holder.checkBox.setSelected(headerChecked.get(dataKey));
        // A new listener on each bind ties the recycled header to its current group.
        holder.checkBox
                .setOnClickListener(new HeaderCheckListener(this, dataKey,
                        holder));
        return convertView;
    }

    @Override
    public PhotoItem getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item, parent, false);
            holder = new PhotoViewHolder(this);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.pic_list_view);
            holder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.has_check);
            holder.uploadedBadge = (TextView) convertView
                    .findViewById(R.id.updated);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        final PhotoItem photo = getItem(position);
        ImageLoader.getInstance().displayImage("file://" + photo.getImageUri(),
                holder.thumbnail, ImageOptionsInfo.getImageOptions());
        if (photo.isUploaded())
            holder.uploadedBadge.setVisibility(View.VISIBLE);
        else
            holder.uploadedBadge.setVisibility(View.GONE);
        holder.checkIcon.setSelected(photo.isChecked());
        // The whole cell is the click target, and the listener keeps this position so it can find
        // the cell's group header.
        convertView.setOnClickListener(new PhotoClickListener(this, photo, holder, position));
        return convertView;
    }

}
