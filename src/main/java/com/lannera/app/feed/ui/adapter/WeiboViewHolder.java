/*
 * Cached child views of a Weibo list row; WeiboAdapter keeps this holder in the row's tag.
 */
package com.lannera.app.feed.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WeiboViewHolder {
	ImageView avatar ;
	TextView name ;
	TextView subtitle ;
	ImageView selectIcon;
	TextView followButton ;
	TextView sectionLabel;

}
