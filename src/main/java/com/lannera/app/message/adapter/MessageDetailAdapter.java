/*
 * Shows MessageDetail records as rows of the message_detail_item layout, each holding the content
 * text and a creation time. getView recycles rows through a MessageDetailViewHolder stored in the
 * row tag. It formats the time with day-based rules: same day, one or two days back, or month and
 * day otherwise.
 */
package com.lannera.app.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannera.api.vo.MessageDetail;
import com.lannera.app.R;
import com.lannera.common.util.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 消息列表
 * 
 */
public class MessageDetailAdapter extends BaseAdapter {

	/**
	 * Held by reference; changes by the caller show only after the view refreshes.
	 */
	private List<MessageDetail> details;
	private Context context;

	public MessageDetailAdapter(Context context, List<MessageDetail> details) {
		this.details = details;
		this.context = context;
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageDetailViewHolder holder;
		// A row is inflated only when none is recycled; otherwise the cached holder is taken from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.message_detail_item, null);
			holder = new MessageDetailViewHolder(this);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.time = (TextView) convertView.findViewById(R.id.time);

			convertView.setTag(holder);
		} else
			holder = (MessageDetailViewHolder) convertView.getTag();
		MessageDetail item = (MessageDetail) getItem(position);

		holder.content.setText(item.getContent());
		// 根据不同时间来显示日期
		String strDate;
		// For example, a day count of 2 selects "前天 HH:mm", and a count of 5 selects "MM-dd
		// HH:mm".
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

		return convertView;
	}

}
