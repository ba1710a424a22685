/*
 * Caches a relation row's avatar, affection bar and points text so recycled rows skip
 * findViewById.
 */
package com.lannera.app.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

class RelationViewHolder {
	RoundedImageView avatarView;
	View badgeView;
	TextView pointsView;
	final RelationAdapter adapter;

	 RelationViewHolder(RelationAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
