/*
 * Feeds a list widget with one icon cell per Addon from the list given to the constructor. getView
 * inflates addon_item only when no recycled view is passed in, keeps the icon view in an
 * AddonViewHolder stored as the view's tag, and on every call asks the shared ImageLoader to load
 * the addon's icon URI into that view with the common ImageOptionsInfo options.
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

public class AddonAdapter extends BaseAdapter {

    private Context context;

    /**
     * Kept by reference, so the adapter reads the caller's current list contents on every getCount
     * and getView call.
     */
    private List<Addon> addonList;

    public AddonAdapter(Context context, List<Addon> addonList) {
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
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular Addon.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddonViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied to the cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.addon_item, null);
            holder = new AddonViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.addon_icon_view);

            convertView.setTag(holder);
        } else {
            holder = (AddonViewHolder) convertView.getTag();
        }

        Addon item = (Addon) getItem(position);
        // Loading is handed to ImageLoader, so getView returns before the icon has been fetched.
        ImageLoader.getInstance().displayImage(item.getIcon(), holder.iconView, ImageOptionsInfo.getImageOptions());
        return convertView;
    }
}
