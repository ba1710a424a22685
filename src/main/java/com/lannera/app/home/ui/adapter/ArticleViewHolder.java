/*
 * Caches an article row's cover, title, comment and date views so recycled rows skip findViewById.
 */
package com.lannera.app.home.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {

	ImageView coverView;
	TextView titleView;
	TextView commentView;
	TextView dateView;

	final ArticleListAdapter adapter;

	ArticleViewHolder(ArticleListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
