/*
 * Shows each feed's image in a square cell whose size is given at construction, loading it with
 * the universal image loader. Cells are recycled through ImageHolder, created once per inflated
 * view.
 */
package com.lannera.app.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;
import com.lannera.app.R;

public class ImageGridAdapter extends BaseAdapter {
	private int imageSize;
	private Context context;
	
	private List<FeedItemDetail> feeds;

	public ImageGridAdapter(Context context, List<FeedItemDetail> feeds, int imageSize){
		this.context = context;
		this.feeds = feeds;
		this.imageSize = imageSize;
	}
	
	@Override
	public int getCount() {
		// The feeds list must not be null, since its size is read directly.
		return feeds.size();
	}

	@Override
	public FeedItemDetail getItem(int position) {
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder = null;
		if (convertView == null) {
			holder = new ImageHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.single_imageview, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.single_image);
			// Width and height are set only at inflation, so every cell stays imageSize square
			// when reused.
			holder.image.getLayoutParams().height = imageSize;
			holder.image.getLayoutParams().width = imageSize;
			
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		FeedItemDetail feed = getItem(position);
		// A null feed leaves a reused cell showing its previous image.
		if (feed != null) {
			ImageLoader.getInstance().displayImage(feed.getFeed().getImageUrl(), 
					holder.image, ImageOptionsInfo.getImageOptions());
		}
		
		return convertView;
	}
	
	/**
	 * No refresh here; the caller must call notifyDataSetChanged.
	 */
	public void setFeeds(List<FeedItemDetail> feeds) {
		this.feeds = feeds;
	}
}
