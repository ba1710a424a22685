/*
 * Backs a horizontal strip of addons, where getView reuses a tagged AddonStripViewHolder for
 * recycled rows and bindAddonView fills it for one Addon. Mall entries show a shop icon and no
 * overlay. Other entries show the shared placeholder bitmap as an overlay and an icon that
 * FileUtils loads by package id and icon name. The highlight follows selectedAddon, matched by id,
 * and the list only redraws when the caller refreshes the view after calling setSelectedAddon.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lannera.api.vo.Addon;
import com.lannera.app.R;
import com.lannera.common.util.FileUtils;

import java.util.List;

public class AddonStripAdapter extends BaseAdapter {
    Context context;
    List<Addon> addons;
    private Bitmap placeholderBitmap;
    private Addon selectedAddon;

    public AddonStripAdapter(Context context, List<Addon> addons, Bitmap placeholderBitmap) {
        this.addons = addons;
        this.context = context;
        this.placeholderBitmap = placeholderBitmap;
    }

    @Override
    public int getCount() {
        return addons.size();
    }

    @Override
    public Object getItem(int position) {
        return addons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list order or size changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddonStripViewHolder holder;
        // Rows are inflated only when there is no recycled view; the holder is stored as the tag
        // so that reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.camera_effect_item, null);
            holder = new AddonStripViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.mallView = (ImageView) convertView.findViewById(R.id.addon);
            holder.selectedView = convertView.findViewById(R.id.selected);
            convertView.setTag(holder);
        } else {
            holder = (AddonStripViewHolder) convertView.getTag();
        }

        return bindAddonView(convertView, holder, (Addon) getItem(position));
    }

    private View bindAddonView(View convertView, AddonStripViewHolder holder, Addon addon) {
        if (addon.isMall()) {
            // The overlay is cleared here because a recycled row may still hold the placeholder
            // from a non-mall addon it showed before.
            holder.mallView.setImageBitmap(null);
            holder.iconView.setImageResource(R.drawable.camera_icon_shop);
        } else {
            holder.mallView.setImageBitmap(placeholderBitmap);
            holder.iconView.setImageBitmap(FileUtils.getInst().getAddonImage(addon.getPackageId(), addon.getIcon()));
        }

        // Matching is by id, not by instance, so a different Addon object with the same id is
        // still highlighted; both branches set the state so recycled rows drop a stale highlight.
        if (selectedAddon != null && selectedAddon.getId() == addon.getId()) {
            holder.selectedView.setSelected(true);
        } else {
            holder.selectedView.setSelected(false);
        }
        return convertView;
    }

    /**
     * This only stores the addon; rows already on screen keep their old highlight until the view
     * is refreshed.
     */
    public void setSelectedAddon(Addon addon) {
        this.selectedAddon = addon;
    }
}
