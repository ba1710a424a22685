/*
 * Cached child views of a contact row; ContactAdapter stores this holder in the row's tag.
 */
package com.lannera.app.feed.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
	ImageView avatar ;
	TextView name ;
	ImageView selectIcon;
	TextView followButton ;
	TextView sectionLabel;
    TextView phone;

}
