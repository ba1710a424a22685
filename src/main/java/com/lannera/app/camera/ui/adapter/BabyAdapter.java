/*
 * Shows a row of round head pictures, one per BabyItem, and marks the current one with a red
 * border. The constructor picks the first item as current; callers change it with setCurrentBaby
 * and read it with getCurrentBaby, and getView compares each item's id against it on every bind.
 * Items with an empty head picture URI fall back to a bundled drawable.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.BabyItem;
import com.lannera.app.R;
import com.lannera.common.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class BabyAdapter extends BaseAdapter {
    private Context context;
    private List<BabyItem> babyList;

    /**
     * The selected baby; null until a non-empty list or setCurrentBaby supplies one.
     */
    private BabyItem currentBaby;


    public BabyAdapter(Context context, List<BabyItem> babyList) {
        this.context = context;
        this.babyList = babyList;
        // A null or empty list leaves currentBaby null, so no cell gets the red border until
        // setCurrentBaby is called.
        if(babyList!=null && babyList.size()>0){
            this.currentBaby = babyList.get(0);
        }
    }


    @Override
    public int getCount() {
        return babyList.size();
    }

    public BabyItem getCurrentBaby(){
        return currentBaby;
    }

    @Override
    public Object getItem(int position) {
        return babyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BabyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.camera_baby_item, null);
            holder = new BabyViewHolder(this);
            holder.headImage = (RoundedImageView) convertView.findViewById(R.id.baby_head_image);

            convertView.setTag(holder);
        } else {
            holder = (BabyViewHolder) convertView.getTag();
        }

        BabyItem item = (BabyItem) getItem(position);

        // Matching compares ids rather than object identity, and both branches set a colour so a
        // recycled cell never keeps the previous item's border.
        if(currentBaby!=null && item.getId()==currentBaby.getId()){
            holder.headImage.setBorderColor(Color.RED);
        }else{
            holder.headImage.setBorderColor(Color.WHITE);
        }
        // An empty URI skips the loader and shows photo_video_default, which replaces the image
        // left in a recycled cell.
        if (StringUtils.isNotEmpty(item.getHeadPic())) {
            ImageLoader.getInstance().displayImage(item.getHeadPic(),holder.headImage, ImageOptionsInfo.getKidOptions());
        } else {
            holder.headImage.setImageResource(R.drawable.photo_video_default);
        }
        return convertView;
    }

    /**
     * Only stores the new selection; the caller must trigger a redraw, such as
     * notifyDataSetChanged, before the borders change.
     */
    public void setCurrentBaby(BabyItem baby){
        this.currentBaby = baby;
    }
}
