/*
 * Shows TagItems as short labels in the pic_tag_item layout that PoiAdapter also uses, reusing
 * rows through TagLabelViewHolder tags. Names are abbreviated to 10 before display, and
 * setupLabels lets the caller swap the list, after which the caller must refresh the view.
 */
package com.lannera.app.camera.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannera.api.vo.TagItem;
import com.lannera.app.R;
import com.lannera.common.util.StringUtils;

import java.util.List;

public class TagLabelAdapter extends BaseAdapter {

    private List<TagItem> tagList;

    private Context context;

    public TagLabelAdapter(Context context, List<TagItem> tagList) {
        this.tagList = tagList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tagList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagLabelViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pic_tag_item, null);
            holder = new TagLabelViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tag_label_view);
            convertView.setTag(holder);
        } else {
            holder = (TagLabelViewHolder) convertView.getTag();
        }

        TagItem item = (TagItem) getItem(position);

        // The limit here is 10, against 12 in PoiAdapter for the same layout; abbreviation follows
        // StringUtils' rules.
        holder.nameView.setText(StringUtils.abbreviate(item.getName(),10));

        return convertView;
    }

    /**
     * Replaces the list by reference without notifying, so notifyDataSetChanged must follow.
     */
    public void setupLabels(List<TagItem> tagList){
        this.tagList = tagList;
    }
}
