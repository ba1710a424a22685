/*
 * Lists a baby's growth records, each showing the baby's age when the record was made, height in
 * cm, weight in kg, the record's formatted date and a trimmed message. Rows are inflated from
 * list_item_his once and then recycled through the GrowHistoryViewHolder kept in their tag. The
 * message view is put in the selected state for records whose health state isHeath rejects.
 */
package com.lannera.app.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.GrowItem;
import com.lannera.app.R;
import com.lannera.common.util.DateUtil;

import java.util.Date;
import java.util.List;

public class GrowHistoryAdapter extends BaseAdapter{

	private Context context;
	private List<GrowItem> growItems;
	private BabyItem baby;
	
	public GrowHistoryAdapter(Context context,BabyItem baby,List<GrowItem> growItems){
		this.growItems = growItems;
		this.context = context;
		this.baby = baby;
	}
	
	/**
	 * True only for health states 1 and 6; every other value, for example 2, returns false.
	 */
	public static boolean isHeath(int health){
		if(health == 1 || health == 6){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public int getCount() {
		return growItems.size();
	}

	@Override
	public Object getItem(int position) {
		return growItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GrowHistoryViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_his, null);
			holder = new GrowHistoryViewHolder(this);
			holder.dateView = (TextView)convertView.findViewById(R.id.item_date);
			holder.heightView = (TextView)convertView.findViewById(R.id.his_item_height);
			holder.weightView = (TextView)convertView.findViewById(R.id.his_item_weight);
			holder.timeView = (TextView)convertView.findViewById(R.id.his_item_time);
			holder.messageView = (TextView)convertView.findViewById(R.id.his_item_message);
			convertView.setTag(holder);
		}else{
			holder = (GrowHistoryViewHolder)convertView.getTag();
		}
		final GrowItem item = (GrowItem)getItem(position);
		// Age is measured from the baby's birthday to the record's creation time, not to today.
		holder.dateView.setText(DateUtil.getAge(new Date(item.getCreateDate()),this.baby.getBirthday()));
		holder.heightView.setText(item.getHeight()+"cm");
		holder.weightView.setText(item.getWeight()+"kg");
		holder.timeView.setText(DateUtil.dtFormat(new Date(item.getCreateDate())));
		// A null message shows as empty text so a recycled row keeps no old message.
		if(item.getMessage() != null)
			holder.messageView.setText(item.getMessage().trim());
		else
			holder.messageView.setText("");
		// Selected is set in both branches, so a recycled row never keeps the previous record's
		// state.
		if(isHeath(item.getHealthState())){
			holder.messageView.setSelected(false);
		}else{
			holder.messageView.setSelected(true);
		}
		return convertView;
	}

	/**
	 * Swaps the list without notifying; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setGrowHis(List<GrowItem> growItems) {
		this.growItems = growItems;
	}
}
