/*
 * Shows activities, each row with its name, a participation count and a sample image loaded
 * through the universal image loader. Rows are recycled through ActivityHolder, which caches the
 * three views found at inflation. The list is held by reference and may be null, in which case no
 * rows are reported.
 */
package com.lannera.app.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.ActivityItem;
import com.lannera.common.DeviceInfo;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;
import com.lannera.app.R;

public class ActivityAdapter extends BaseAdapter {
	private List<ActivityItem> activities;
	private Context context;

	public ActivityAdapter(Context context, List<ActivityItem> activities) {
		this.activities = activities;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activities == null ? 0 : activities.size();
	}

	@Override
	public ActivityItem getItem(int position) {
		return activities == null ? null : activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_activity_list, parent, false);
			holder = new ActivityHolder();
			holder.name = (TextView) convertView.findViewById(R.id.activity_name);
			holder.count = (TextView) convertView
					.findViewById(R.id.activity_count);
			holder.image = (ImageView) convertView.findViewById(R.id.activity_image);
			// Set once when the row is created, so recycled rows keep it; on a 1080 px wide screen
			// the image is 540 px tall.
			holder.image.getLayoutParams().height = DeviceInfo.getInstance()
					.getmScreenWidth() / 2;
			convertView.setTag(holder);
		} else {
			holder = (ActivityHolder) convertView.getTag();
		}

		ActivityItem activity = getItem(position);
		// A null item leaves a recycled row showing its previous content.
		if (activity != null) {
			holder.name.setText(activity.getName());
			holder.count.setText(activity.getAccomplishedTimes() + "人次参与");
			ImageLoader.getInstance().displayImage(activity.getSampleImage(), holder.image, ImageOptionsInfo.getImageOptions());
		}

		return convertView;
	}

	/**
	 * No refresh here; the caller must call notifyDataSetChanged after replacing the list.
	 */
	public void setList(List<ActivityItem> activities) {
		this.activities = activities;
	}
}
