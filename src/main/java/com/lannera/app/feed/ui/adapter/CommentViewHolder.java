/*
 * Holds a comment row's child views, so CommentAdapter can rebind a recycled row without calling
 * findViewById again.
 */
package com.lannera.app.feed.ui.adapter;

import android.widget.TextView;

import com.lannera.app.feed.widget.EmojiTextView;
import com.makeramen.roundedimageview.RoundedImageView;

class CommentViewHolder  {
	RoundedImageView avatar ;
	TextView nickname ;
	EmojiTextView content;
	TextView time ;
}
