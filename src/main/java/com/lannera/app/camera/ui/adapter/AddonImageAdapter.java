/*
 * Supplies the camera's addon picker with one cell per Addon, each showing an icon and an optional
 * badge. getView inflates camera_addon_item only when no recycled view is given, keeps the icon
 * and badge views in an AddonImageViewHolder tag, then hands off to bindView. bindView chooses the
 * icon source per entry and sets the badge's visibility in both branches, so a recycled cell never
 * keeps the previous entry's badge.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lannera.api.vo.Addon;
import com.lannera.app.R;
import com.lannera.common.util.FileUtils;

import java.util.List;

public class AddonImageAdapter extends BaseAdapter {


    /**
     * Kept by reference; getCount and getView read it on every call.
     */
    List<Addon> addonList;

    Context context;

    public AddonImageAdapter(Context context, List<Addon> addonList) {
        this.addonList = addonList;
        this.context = context;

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
        AddonImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.camera_addon_item, null);
            holder = new AddonImageViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.addon_select_icon);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.camera_shopping_badge);

            convertView.setTag(holder);
        } else {
            holder = (AddonImageViewHolder) convertView.getTag();
        }

        Addon item = (Addon) getItem(position);

        // Returns the same recycled or newly inflated view after bindView has filled it in.
        return bindView(convertView,holder,item);
    }


    private View bindView(View view,AddonImageViewHolder holder,Addon addon){
        // Mall entries use the bundled drawable and show the badge; all other entries
        // hide the badge.
        if(addon.isMall()){
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.drawable.camera_shopping_icon);
        }else{
            holder.badgeView.setVisibility(View.GONE);

            // Non-mall icons arrive as a bitmap returned by FileUtils for this package id and icon
            // name, set on this thread, unlike the ImageLoader requests in the other adapters.
            holder.iconView.setImageBitmap(FileUtils.getInst().getAddonImage(addon.getPackageId(), addon.getIcon()));
        }
        return view;
    }
}
