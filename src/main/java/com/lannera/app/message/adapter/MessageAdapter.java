/*
 * Binds MessageItem records to rows of the message_item layout in one of three modes fixed at
 * construction: 0 for follows, 1 for comments, and any other value for likes. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag. It loads the avatar and feed thumbnail
 * with the Universal Image Loader and fills the name and text for the mode. It then formats the
 * creation time relative to today and attaches a fresh AvatarClickListener. setMessage only swaps
 * the list reference; it does not call notifyDataSetChanged.
 */
package com.lannera.app.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.MessageItem;
import com.lannera.app.R;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.EmotionUtil;
import com.lannera.common.util.StringUtils;
import com.lannera.model.ImageOptionsInfo;

import java.util.Date;
import java.util.List;

/**
 * 消息列表
 * 
 */
public class MessageAdapter extends BaseAdapter {
	/**
	 * Left package-private because AvatarClickListener reads it to navigate.
	 */
	Context context;
	/**
	 * 0：关注我的消息，1：评论的消息，其他：点赞的消息
	 */
	private int mode;
	/**
	 * Held by reference, so getCount and getItem see whatever list the caller last passed in.
	 */
	private List<MessageItem> items;

	/**
	 * 
	 * @param items
	 * @param context
	 * @param mode
	 *            0：关注我的消息，1：评论的消息，其他：点赞的消息
	 */
	public MessageAdapter(List<MessageItem> items, Context context, int mode) {
		this.items = items;
		this.context = context;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return items.size();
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
		ViewHolder holder;
		// A new row is inflated only when nothing is recycled; the holder caches the findViewById
		// lookups so reused rows skip them.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.message_item, null);
			holder = new ViewHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nickName = (TextView) convertView
					.findViewById(R.id.nick_name);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.feedThumb = (ImageView) convertView
					.findViewById(R.id.feed_thumb);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		MessageItem item = (MessageItem) getItem(position);

		if (StringUtils.isNotEmpty(item.getHeadPic()))
			ImageLoader.getInstance().displayImage(item.getHeadPic(),
					holder.avatar, ImageOptionsInfo.getParentOptions());
		else {
			// Cancelling the pending load stops an earlier item's avatar from landing on this
			// recycled row after the default image is set.
			ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
			holder.avatar.setImageResource(R.drawable.img_default_avatar_40);
		}
		// Follow rows hide the thumbnail, so nothing is loaded there; in other modes an empty URL
		// clears any thumbnail left by a recycled row.
		if (mode != 0)
			if (StringUtils.isNotEmpty(item.getFeedThumbUrl()))
				ImageLoader.getInstance().displayImage(
						item.getFeedThumbUrl(), holder.feedThumb,
						ImageOptionsInfo.getImageOptions());
			else {
				ImageLoader.getInstance().cancelDisplayTask(holder.feedThumb);
				holder.feedThumb.setImageDrawable(null);
			}

		if (mode == 0) {
			// A null nickname gets empty text; otherwise it is passed through
			// StringUtils.abbreviate with a limit of 14.
			if (item.getNickName() != null)
				holder.nickName.setText(StringUtils.abbreviate(
						item.getNickName(), 14));
			else
				holder.nickName.setText("");
			holder.content.setText("关注了你");
			holder.feedThumb.setVisibility(View.GONE);
		} else if (1 == mode) {
			holder.nickName.setText(item.getNickName() + ":");
			holder.content.setText(item.getContent());

			// Both the nickname and the content are passed through escapeTags before being wrapped
			// in font tags, and emotion codes are converted after escaping; String.valueOf turns a
			// null nickname into "null".
			String strHtmlStr = "<font color=\"#b79995\">"
					+ EmotionUtil.escapeTags(String.valueOf(item.getNickName())) + "</font>"
					+ "<font color=\"#333333\">:&nbsp;"
					+ EmotionUtil.getInstance().convertEmotion(EmotionUtil.escapeTags(item.getContent())) + "</font>";
			holder.nickName.setText(EmotionUtil.getInstance().convertHtml(strHtmlStr));

			// The whole comment is shown in the nickName view, so the separate content view is
			// hidden.
			holder.content.setVisibility(View.GONE);
		} else {
			holder.nickName.setText(item.getNickName());
			holder.content.setText("赞了你");
		}
		// 根据不同时间来显示日期
		String strDate;
		// The day count picks the pattern: 0 gives "HH:mm", 1 gives "昨天 HH:mm", 2 gives "前天
		// HH:mm", and anything else gives "MM-dd HH:mm"; each test reads the clock again.
		if (DateUtil
				.getDurationDays(item.getCreateDate(), System.currentTimeMillis()) == 0)
			strDate = DateUtil.dtFormat(new Date(item.getCreateDate()), "HH:mm");
		else if (DateUtil.getDurationDays(item.getCreateDate(),
				System.currentTimeMillis()) == 1)
			strDate = DateUtil.dtFormat(new Date(item.getCreateDate()),
					"昨天 HH:mm");
		else if (DateUtil.getDurationDays(item.getCreateDate(),
				System.currentTimeMillis()) == 2)
			strDate = DateUtil.dtFormat(new Date(item.getCreateDate()),
					"前天 HH:mm");
		else
			strDate = DateUtil.dtFormat(new Date(item.getCreateDate()),
					"MM-dd HH:mm");

		holder.time.setText(strDate);
		// A new listener on every bind keeps a recycled avatar pointing at the current item's
		// publisher.
		holder.avatar.setOnClickListener(new AvatarClickListener(this, item));
		return convertView;
	}

	/**
	 * The caller must call notifyDataSetChanged afterwards for the list to redraw.
	 */
	public void setMessage(List<MessageItem> items) {
		this.items = items;
	}
}
