/*
 * Lists upload batches, each row showing the first photo's thumbnail, a status line with counts, a
 * progress bar and two tappable icons. getView inflates list_item_upload or reuses the
 * FeedViewHolder of a recycled row and resets state a previous batch may have left. It then picks
 * the status text from the batch's status code and wires new listeners for the delete badge, the
 * pause flag and the whole row.
 */
package com.lannera.app.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.FeedItem;
import com.lannera.app.R;
import com.lannera.model.ImageOptionsInfo;
import com.lannera.service.UploadBatch;

import java.util.List;

public class UploadAdapter extends BaseAdapter {

    private Context context;
    List<UploadBatch> items;

    public UploadAdapter(Context context, List<UploadBatch> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_upload, null);
            holder = new FeedViewHolder(this);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.feed_last_photo_imageview);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.feed_last_title_textview);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.delete_feed_badge);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.feed_upload_flag);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
            convertView.setTag(holder);
        } else {
            holder = (FeedViewHolder) convertView.getTag();
            // Clearing the old thumbnail keeps a recycled row from showing the previous batch's
            // photo while the new one loads.
            holder.iconView.setImageBitmap(null);
        }

        UploadBatch batch = items.get(position);
        String desc = null;
        // Reset on every bind; only the default status branch sets it again.
        holder.thumbView.setSelected(false);
        // Status 0 and 1 show the uploading count, 2 the uploaded count with a share prompt, 3 the
        // failed count with a retry prompt, and any other value a paused message. For status 2
        // with 3 of 5 photos done, the text starts "(3/5)".
        switch (batch.getStatus()) {
            case 0:
            case 1:
                desc = "正在上传图片(" + batch.getSuccessCount() + "/" + batch.getTotalCount() + ")";
                break;
            case 2:
                desc = "(" + batch.getSuccessCount() + "/" + batch.getTotalCount() + ")图片已上传,点击分享";
                break;
            case 3:
                desc = "(" + batch.getFailedCount() + "/" + batch.getTotalCount() + ")图片上传失败，点击重试！";
                break;
            default:
                desc = "暂停中,点击继续上传！";
                holder.thumbView.setSelected(true);
                break;
        }
        holder.titleView.setText(desc);
        holder.progressBar.setProgress(batch.getPersent());
        // The batch must hold at least one feed, since get(0) throws on an empty list.
        String url = ((FeedItem) batch.getFeeds().get(0)).getLocalImage();

        ImageLoader.getInstance().displayImage("file://" + url,
                holder.iconView, ImageOptionsInfo.getParentOptions());
        // Listeners are rebuilt on each bind so they carry this row's position, holder and batch.
        holder.badgeView.setOnClickListener(new UploadCancelListener(this, position, holder));
        holder.thumbView.setOnClickListener(new UploadToggleListener(this, holder, position));
        convertView.setOnClickListener(new FeedUploadClickListener(this, batch));
        return convertView;
    }

    /**
     * Swaps the list without notifying; call notifyDataSetChanged afterwards.
     */
    public void setItems(List<UploadBatch> items) {
        this.items = items;
    }

}
