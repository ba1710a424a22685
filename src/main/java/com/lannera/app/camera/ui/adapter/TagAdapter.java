/*
 * Lists tags by full name, one TagItem per camera_tag_item row, reusing rows through TagViewHolder
 * tags. Unlike TagLabelAdapter, it does not abbreviate names and has no way to swap the list after
 * construction.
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

import java.util.List;

public class TagAdapter extends BaseAdapter {

    private Context context;

    /**
     * Fixed at construction and read by reference on each getCount and getView call.
     */
    private List<TagItem> tagList;

    public TagAdapter(Context context, List<TagItem> tagList) {
        this.context = context;
        this.tagList = tagList;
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
        TagViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.camera_tag_item, null);
            holder = new TagViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tag_name_view);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        TagItem item = (TagItem) getItem(position);

        // The name is shown untrimmed, so long names rely on the layout to wrap or clip.
        holder.nameView.setText(item.getName());

        return convertView;
    }
}
