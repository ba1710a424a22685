/*
 * List adapter that renders Comment objects into comment_list_item rows, reusing rows through a
 * CommentViewHolder kept in each view's tag. Each row shows an avatar, the nickname, the content
 * and a formatted publish time. Comments without a nickname still count as positions but are
 * hidden.
 */
package com.lannera.app.feed.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.Comment;
import com.lannera.app.R;
import com.lannera.app.feed.widget.EmojiTextView;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private List<Comment> comments;

	public CommentAdapter(Context context, List<Comment> comments){
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Swaps the backing list without refreshing; callers must call notifyDataSetChanged for the
	 * list to redraw.
	 */
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;

		// A new row inflates the layout and caches its child views in a holder. A recycled row
		// reads the holder back from its tag instead.
		if(convertView == null){

			convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item,null);
			holder = new CommentViewHolder();

			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.commentimageview_avatar);
			holder.nickname = (TextView) convertView.findViewById(R.id.comment_name_textview);
			holder.time = (TextView) convertView.findViewById(R.id.comment_time_textview);
			holder.content = (EmojiTextView) convertView.findViewById(R.id.comment_content_textview);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		Comment comment = (Comment)getItem(position);
		// Hidden rows still take a position. The VISIBLE branch is needed because a recycled row
		// may have been hidden for an earlier comment.
		if (StringUtils.isEmpty(comment.getNickName())){
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			// An empty head picture falls back to the bundled default avatar; otherwise
			// ImageLoader loads the URL into the avatar view.
			if(!StringUtils.isEmpty(comment.getHeadPic()))
				ImageLoader.getInstance().displayImage(comment.getHeadPic(), holder.avatar, ImageOptionsInfo.getParentOptions());
			else holder.avatar.setImageResource(R.drawable.img_default_avatar_40);
			holder.nickname.setText(comment.getNickName());
			// A non-zero cid marks a reply, so the content is prefixed with a reply marker, the
			// replied-to nickname and a colon.
			if (comment.getCid()!=0){
				holder.content.setText("回复 " + comment.getReplyNickName() + ":" + comment.getContent());
			} else {
				holder.content.setText(comment.getContent());
			}
			holder.time.setText(DateUtil.getSendTime(comment.getPublishDate()));
		}
		return convertView;
	}
}
