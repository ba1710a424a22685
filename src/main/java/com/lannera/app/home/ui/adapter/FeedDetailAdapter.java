/*
 * Backs a list of FeedItemDetail entries, drawing each one as a FeedDetailView. Every row gets a
 * click listener that holds this adapter and the row's position. The feeds list and context are
 * package-visible so that listener can read them.
 */
package com.lannera.app.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.home.ui.view.FeedDetailView;

import java.util.List;

public class FeedDetailAdapter extends BaseAdapter {
	Context context;
	
	public FeedDetailAdapter(Context mContext, List<FeedItemDetail> items) {
		this.context = mContext;
		this.feeds = items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never asks getItem or getItemId for a
		// position in it.
		return (feeds == null ? 0 : feeds.size());
	}

	@Override
	public Object getItem(int position) {
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the feed's own id, so they follow the entry rather than its position.
		return feeds.get(position).getFeed().getId();
	}
	
	List<FeedItemDetail> feeds;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedItemDetail feed = (FeedItemDetail) getItem(position);
		View view = null;
		// Only a recycled FeedDetailView is reused; a null or different view type is replaced by a
		// new one.
		if (convertView != null && convertView instanceof FeedDetailView) {
			view = convertView;
		} else {
			view = new FeedDetailView(context);
		}
		((FeedDetailView) view).setFeedDetail(feed, false);
		((FeedDetailView) view).setOnFeedClicked(new FeedDetailRowClickListener(this, position));
		return view;
	}

	/**
	 * Does not notify observers; callers must call notifyDataSetChanged after swapping the list.
	 */
	public void setFeeds(List<FeedItemDetail> feeds) {
		this.feeds = feeds;
	}
	
}
