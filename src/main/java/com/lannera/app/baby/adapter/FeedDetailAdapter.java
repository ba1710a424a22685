/*
 * Binds a grid of feed photos whose list, edit mode and selection all live in a FeedListProvider.
 * The adapter keeps no copy, so every count, item and check state is read from the provider when
 * it is needed. getView inflates a grid_item cell once and keeps its two image views in a
 * FeedDetailViewHolder stored as the cell's tag. It then loads the photo's image URL and sets the
 * check icon from the provider's edit flag and selected set.
 */
package com.lannera.app.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.R;
import com.lannera.common.DeviceInfo;
import com.lannera.model.ImageOptionsInfo;

public class FeedDetailAdapter extends BaseAdapter {
    private FeedListProvider feedSource;

    private Context context;

    public FeedDetailAdapter(Context context, FeedListProvider feeds) {
        this.context = context;
        this.feedSource = feeds;
    }

    @Override
    public int getCount() {
        // Read from the provider on every call, so a list the provider changes is seen on the next
        // layout pass after notifyDataSetChanged.
        return feedSource.getFeeds().size();
    }

    @Override
    public Object getItem(int position) {
        return feedSource.getFeeds().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int imageWidth = (DeviceInfo.getInstance().getmScreenWidth() - 20) / 4 - 18;
        FeedDetailViewHolder holder;
        // A null convertView means there is no recycled cell; otherwise the tag set at inflation
        // already holds the found views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.grid_item, null);
            holder = new FeedDetailViewHolder(this);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.pic_list_view);
            holder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.has_check);
            convertView.setTag(holder);
        } else {
            holder = (FeedDetailViewHolder) convertView.getTag();
        }
        final FeedItemDetail photo = (FeedItemDetail) getItem(position);
        ImageLoader.getInstance().displayImage(photo.getFeed().getImageUrl(), holder.thumbnail, ImageOptionsInfo.getImageOptions());
        // Outside edit mode the check icon is hidden entirely; inside it, the icon's selected
        // state mirrors whether the photo is in the provider's selected set.
        if (!feedSource.isEditing()) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
            // The set's own lookup decides this, so a photo counts as selected only if the set
            // holds an equal FeedItemDetail.
            if (feedSource.getFeedSelected().contains(photo)) {
                holder.checkIcon.setSelected(true);
            } else {
                holder.checkIcon.setSelected(false);
            }
        }
        return convertView;
    }

}
