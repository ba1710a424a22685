/*
 * Holds the views of one upload row so they are looked up once, with a link back to its
 * UploadAdapter.
 */
package com.lannera.app.baby.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
* 上传条目的控件封装
*/
class FeedViewHolder {
	
	final UploadAdapter adapter;
	
	ImageView iconView;
	TextView titleView;
	ImageView badgeView;
	ImageView thumbView;
	ProgressBar progressBar;
	
	FeedViewHolder(UploadAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
