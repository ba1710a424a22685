/*
 * Caches the child views of one inflated detail row, stored as the row's tag so getView finds them
 * again without repeated lookups when the row is recycled.
 */
package com.lannera.app.helper.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.app.feed.widget.EmojiTextView;
import com.makeramen.roundedimageview.RoundedImageView;

class ViewHolder
{
	LinearLayout headerLayout;
	TextView headerText;
	LinearLayout articleLayout;
	TextView titleText;
	TextView authorText;
	TextView commentCountText;
	RelativeLayout commentLayout;
	RoundedImageView headImage;
	TextView nickNameText;
	TextView timeText;
	EmojiTextView contentText;
}
