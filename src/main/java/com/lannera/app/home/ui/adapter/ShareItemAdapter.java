/*
 * Supplies share tiles to an adapter view: getCount sizes it from the list, and getView inflates a
 * tile only when no recycled view is given, then sets its name from the item at that position.
 */
package com.lannera.app.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.common.util.ShareUtils;

import java.util.List;

/**
 * The share targets of the share tip, one named tile per platform, in the order of the given list.
 */
public class ShareItemAdapter extends BaseAdapter {

	private Context context;
	private List<ShareUtils.ShareItem> items;

	public ShareItemAdapter(Context context, List<ShareUtils.ShareItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no tiles.
		return items == null ? 0 : items.size();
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
		if (convertView == null) {
			// Passing the parent with false applies its layout parameters without attaching the
			// tile; the adapter view adds it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_single_share_img, parent, false);
		}
		((TextView) convertView.findViewById(R.id.share_item_name)).setText(items.get(position).getName());
		return convertView;
	}
}
