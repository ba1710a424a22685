/*
 * Shows one sample image per Addon in a list widget, reusing cells through AddonSampleViewHolder
 * tags. It works like AddonAdapter, inflating addon_sample_item and loading through the shared
 * ImageLoader, but binds the addon's sample image URI instead of its icon.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.Addon;
import com.lannera.app.R;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class AddonSampleAdapter extends BaseAdapter {

    private Context context;

    /**
     * Kept by reference, so getCount and getView always see the caller's current list contents.
     */
    private List<Addon> addonList;

    public AddonSampleAdapter(Context context, List<Addon> addonList) {
        this.context = context;
        this.addonList = addonList;
    }


    @Override
    public int getCount() {
        return addonList.size();
    }

    @Override
    public Object getItem(int position) {
        return addonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddonSampleViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.addon_sample_item, null);
            holder = new AddonSampleViewHolder(this);

            // The sample layout uses the addon_icon_view id, the same lookup AddonAdapter makes,
            // even though this view holds the sample picture.
            holder.sampleView = (ImageView) convertView.findViewById(R.id.addon_icon_view);

            convertView.setTag(holder);
        } else {
            holder = (AddonSampleViewHolder) convertView.getTag();
        }

        Addon item = (Addon) getItem(position);

        // Loading is handed to the shared ImageLoader with the common options, so getView returns
        // before the picture is fetched.
        ImageLoader.getInstance().displayImage(item.getSampleImage(), holder.sampleView, ImageOptionsInfo.getImageOptions());

        return convertView;
    }
}
