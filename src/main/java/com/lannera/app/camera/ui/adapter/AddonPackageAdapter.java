/*
 * Lists downloadable addon packages, each with an icon, a title, a count and size line, and an
 * action button that downloads or deletes the package. getView reuses cells through
 * AddonPackageViewHolder tags and sets the button from the package's status string. It also binds
 * a new AddonDownloadClickListener that shares the holder, so a click changes that same button and
 * the package object held in this adapter's list.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.AddonPackage;
import com.lannera.app.R;
import com.lannera.common.DeviceInfo;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class AddonPackageAdapter extends BaseAdapter {

    private Context context;

    /**
     * Kept by reference; the click listener changes the status of the objects in this list.
     */
    private List<AddonPackage> packageList;

    public AddonPackageAdapter(Context context, List<AddonPackage> packageList) {
        this.context = context;
        this.packageList = packageList;
    }


    @Override
    public int getCount() {
        return packageList.size();
    }

    @Override
    public Object getItem(int position) {
        return packageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddonPackageViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.addon_download_item, null);
            holder = new AddonPackageViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.addon_package_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.common_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.common_subtitle);
            holder.actionButton = (TextView) convertView.findViewById(R.id.common_action_button);

            convertView.setTag(holder);
        } else {
            holder = (AddonPackageViewHolder) convertView.getTag();
        }

        AddonPackage item = (AddonPackage) getItem(position);

        int itemWidth = (DeviceInfo.getInstance().getmScreenWidth() - 40) / 2;

        // Only the two known statuses set the button; any other status leaves its text, selection
        // and clickability as the recycled cell last had them.
        if("DOWNLOADED".equals(item.getStatus())){
            holder.actionButton.setText("删除");
            holder.actionButton.setSelected(true);
            holder.actionButton.setClickable(true);
        }else if("UNDOWNLOAD".equals(item.getStatus())){
            holder.actionButton.setText("下载");
            holder.actionButton.setSelected(false);
            holder.actionButton.setClickable(true);
        }

        // A new listener is attached on each bind so that a recycled button acts on the package
        // shown now, not the one the cell was created for.
        holder.actionButton.setOnClickListener(new AddonDownloadClickListener(this,item,holder));

        holder.titleView.setText(item.getTitle());

        // Count and size are joined with fixed unit text; a count of 12 and a size of 340 give 12枚
        // 340K.
        holder.subtitleView.setText(item.getCount()+"枚  "+item.getSize()+"K");

        ImageLoader.getInstance().displayImage(item.getIcon(),holder.icon,ImageOptionsInfo.getImageOptions());

        return convertView;
    }

}
