/*
 * Presents feeds either as a grid, three per row in a FeedTriView, or as a list with one
 * FeedDetailView per row. In grid mode each position maps to a sublist of up to three feeds.
 * setGridMode switches between the layouts and refreshes, and one FeedClickListener is shared by
 * all rows.
 */
package com.lannera.app.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.discovery.view.FeedTriView;
import com.lannera.app.home.ui.view.FeedDetailView;

import java.util.List;

public class FeedAdapter extends BaseAdapter{
	Context context;
	List<FeedItemDetail> feeds;	
	
	private boolean gridMode = true;
	private FeedClickListener clickListener = new FeedClickListener(this);
	
	public FeedAdapter(Context context, List<FeedItemDetail> feeds){
		this.context = context;
		this.feeds = feeds;		
	}

	@Override
	public int getCount() {
		// Grid rows round up: 7 feeds give ceil(7/3) = 3 rows, and the last row's sublist is feeds
		// 6 to 7, holding one feed.
		return feeds == null ? 0 : (gridMode ? (int)Math.ceil(feeds.size()/3d) : feeds.size());
	}

	@Override
	public Object getItem(int position) {
		return gridMode ? feeds.subList(position * 3, Math.min(feeds.size(), position*3+3)) : feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(!gridMode){
			FeedItemDetail feed = (FeedItemDetail) getItem(position);
			// The class check is needed because, after a mode switch, rows built for the other
			// mode may be offered for reuse.
			if(convertView==null || !(convertView instanceof FeedDetailView)){
				convertView = new FeedDetailView(context);
			}
			((FeedDetailView)convertView).setOnFeedClicked(clickListener);
			((FeedDetailView)convertView).setFeedDetail(feed, false);
			((FeedDetailView)convertView).setTag(position);
		}else{
			@SuppressWarnings("unchecked")
			List<FeedItemDetail> items = (List<FeedItemDetail>) getItem(position);
			if (convertView == null || !(convertView instanceof FeedTriView)) {
				convertView = new FeedTriView(context);
			}
			((FeedTriView)convertView).setOnFeedClicked(clickListener);
			((FeedTriView) convertView).setFeeds(items, position);
		}

		return convertView;
	}

	public boolean isGridMode() {
		return gridMode;
	}

	/**
	 * No refresh here; the caller must call notifyDataSetChanged.
	 */
	public void setFeeds(List<FeedItemDetail> feeds) {
		this.feeds = feeds;
	}

	public void setGridMode(boolean gridMode) {
		this.gridMode = gridMode;
		notifyDataSetChanged();
	}
	
}
