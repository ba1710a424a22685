/*
 * Lists points of interest, one DianpinPOI per row, showing each name shortened to fit the
 * pic_tag_item label. getView reuses rows through PoiViewHolder tags, and setupPois swaps in a new
 * result list, which the caller must then refresh.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.common.util.StringUtils;
import com.lannera.thirdparty.dianping.DianpinPOI;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by setupPois; getCount and getView read whichever list is current.
     */
    private List<DianpinPOI> poiList;

    private Context context;

    public PoiAdapter(Context context, List<DianpinPOI> poiList) {
        this.poiList = poiList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pic_tag_item, null);
            holder = new PoiViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tag_label_view);
            convertView.setTag(holder);
        } else {
            holder = (PoiViewHolder) convertView.getTag();
        }

        DianpinPOI item = (DianpinPOI) getItem(position);

        // StringUtils.abbreviate caps each name at 12 by its own rules; TagLabelAdapter cuts names
        // at 10 for the same layout.
        holder.nameView.setText(StringUtils.abbreviate(item.getName(), 12));

        return convertView;
    }

    /**
     * Replaces the list by reference without notifying, so notifyDataSetChanged must follow.
     */
    public void setupPois(List<DianpinPOI> poiList) {
        this.poiList = poiList;
    }
}
