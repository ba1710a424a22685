/*
 * Lists addon packages as selectable tabs and highlights the one at selectedPosition with a
 * visible icon and a different title colour. getView reuses cells through PackageSelectViewHolder
 * tags; hot packages get fixed titles chosen by type, and other packages show their own title.
 * setSelectedPosition and setupPackages only replace state, so the caller must refresh the list
 * before the change shows.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.api.vo.AddonPackage;
import com.lannera.app.R;

import java.util.List;

public class PackageSelectAdapter extends BaseAdapter {


    List<AddonPackage> packageList;

    Context context;

    /**
     * Index into packageList, starting at 0, the first tab.
     */
    private int selectedPosition = 0;

    public PackageSelectAdapter(Context context, List<AddonPackage> packageList) {
        this.packageList = packageList;
        this.context = context;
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
        PackageSelectViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.camera_package_select_item, null);
            holder = new PackageSelectViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.addon_select_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.common_title);

            convertView.setTag(holder);
        } else {
            holder = (PackageSelectViewHolder) convertView.getTag();
        }

        AddonPackage item = (AddonPackage) getItem(position);

        // Selection follows the position, so after setupPackages swaps the list the same index
        // stays highlighted even if it now holds another package.
        if(position==selectedPosition){
            holder.icon.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(Color.rgb(255,0,74));
        }else{
            // INVISIBLE rather than GONE keeps the icon's space, so the cell does not change size
            // with selection.
            holder.icon.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(Color.rgb(155,107,108));
        }

        if(item.isHot()){
            // Type 1 gets the hot sticker label; a hot package of any other type gets the hot
            // theme label.
            if(item.getType()==1){
               holder.titleView.setText("热门贴纸");
            }else{
               holder.titleView.setText("热门主题");
            }
        }else{
            holder.titleView.setText(item.getTitle());
        }

        return convertView;
    }


    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    /**
     * Replaces the list by reference without resetting selectedPosition or notifying the view.
     */
    public void setupPackages(List<AddonPackage> packageList){
        this.packageList = packageList;
    }
}
