/*
 * Offers one live preview per filter entry: each cell shows the same source bitmap through a
 * GPUImageView with that entry's filter, plus the entry's title. getView reuses cells through
 * FilterViewHolder tags and creates a new GPUImageFilter from the item's type on every bind. The
 * selected index is kept here for callers, set with setSelectFilter and read back with
 * getSelectFilter.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.app.camera.filter.FilterItem;
import com.lannera.thirdparty.gpuimage.configure.GPUImageFilterTools;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    List<FilterItem> filterList;

    Context context;

    /**
     * Shared by every cell and never replaced after construction.
     */
    private Bitmap sourceBitmap;

    /**
     * Defaults to 0, the first entry; setSelectFilter accepts any int, so callers keep it within
     * the list.
     */
    private int selectedFilter =0;

    public FilterAdapter(Context context,List<FilterItem> filterList,Bitmap bitmap){
        this.filterList = filterList;
        this.context = context;
        this.sourceBitmap = bitmap;
    }

    @Override
    public int getCount() {
        return filterList.size();
    }

    @Override
    public Object getItem(int position) {
        return filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectFilter(){
        return selectedFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.camera_filter_item, null);
            holder = new FilterViewHolder(this);
            holder.filterView = (GPUImageView) convertView.findViewById(R.id.filter_display);
            holder.titleView = (TextView) convertView.findViewById(R.id.filter_title);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }

        FilterItem item = (FilterItem) getItem(position);

        // Every cell gets the same sourceBitmap, so the previews differ only by filter.
        holder.filterView.setImage(sourceBitmap);

        holder.titleView.setText(item.getTitle());

        // A new filter object is built on each bind from the item's type through
        // GPUImageFilterTools and replaces the filter a recycled view had.
        GPUImageFilter filter = GPUImageFilterTools.createFilterForType(context,item.getType());

        holder.filterView.setFilter(filter);

        return convertView;
    }


    public void setSelectFilter(int position){
        this.selectedFilter = position;
    }

}
