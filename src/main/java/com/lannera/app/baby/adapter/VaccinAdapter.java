/*
 * Feeds a sticky-header vaccine list grouped by each vaccine's start month, one row per vaccine
 * showing its name, free or paid label, icon and status. setupVaccins rebuilds every index from
 * the list and returns the row to scroll to. The constructor calls it, and it can be called again
 * with a new list. Header ids, section lookups and header counts all read those indexes, so the
 * list must keep each start month contiguous.
 */
package com.lannera.app.baby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.VaccinItem;
import com.lannera.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.lannera.app.R;

/**
* 疫苗列表适配器
*/
public class VaccinAdapter extends BaseAdapter implements SectionIndexer,StickyListHeadersAdapter{
	
	private LayoutInflater inflater;
	private Context context;//从界面传过来
	private BabyItem baby;
	
	//数据源
	private List<VaccinItem> vaccins;
	//摘要信息，按照疫苗接种月龄分割
	private List<Integer> startMonths = new ArrayList<Integer>();
	//每个月待接种的疫苗数
	private SparseIntArray pendingCounts = new SparseIntArray();
	//各疫苗对应的接种月龄
	private Map<VaccinItem,Integer> vaccinMonths = new HashMap<VaccinItem, Integer>();
	
	//各月龄分组的起始位置
	private SparseIntArray sectionPositions = new SparseIntArray();
	
	
	public VaccinAdapter(Context context, BabyItem babyItem, List<VaccinItem> vaccins){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.baby = babyItem;
		setupVaccins(vaccins);
	}

	@Override
	public int getCount() {
		return vaccins.size();
	}

	@Override
	public Object getItem(int position) {
		return vaccins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VaccinItemHolder holder;
		if (convertView == null) {
			holder = new VaccinItemHolder(this);
			convertView = inflater.inflate(R.layout.item_vaccin_list, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.vaccin_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.vaccin_price);
			holder.iconView = (ImageView) convertView.findViewById(R.id.vaccin_icon);
			holder.statusView = (TextView) convertView.findViewById(R.id.vaccin_status);
			convertView.setTag(holder);
		} else {
			holder = (VaccinItemHolder) convertView.getTag();
		}
		VaccinItem vaccine = (VaccinItem)getItem(position);
		holder.nameView.setText(vaccine.getTitleName());
		
		// Kind 1 is labelled free in green; every other kind is labelled paid in yellow.
		holder.priceView.setText(vaccine.getKind() == 1 ? "免费" : "收费");
		holder.priceView.setTextColor(vaccine.getKind() == 1 ? context.getResources().getColor(R.color.txt_color_green) : context.getResources().getColor(R.color.txt_color_yellow));
		
		int icon;
		// Recommend index 1 and 3 get their own icons; 2 and any other value share the other icon.
		switch (vaccine.getRecommendIndex()) {
		case 1:
			icon = R.drawable.vaccin_icon_free;
			break;
		case 2:
			icon = R.drawable.vaccin_icon_other;
			break;
		case 3:
			icon = R.drawable.vaccin_icon_paid;
			break;
		default:
			icon = R.drawable.vaccin_icon_other;
			break;
		}
		holder.iconView.setImageResource(icon);
		
		long birthDays = baby.getBirthday() / (24 * 60 * 60 * 1000) + vaccine.getStartAge();
		long today = System.currentTimeMillis() / (24 * 60 * 60 * 1000);
		// A zero record date means the vaccine is not yet given, and futureDate then decides the
		// status: Long.MAX_VALUE shows done, another nonzero value shows that date, and 0 prompts
		// for a date.
		if(vaccine.getRecordDate() == 0l){
			//未接种
			long futureDate = vaccine.getFutureDate();//当有接种日期时显示，否则不显示
			if(futureDate == Long.MAX_VALUE){
				//已经确认了
				holder.statusView.setText("已完成");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.txt_color_green));
			}else if(futureDate != 0){
				holder.statusView.setText(DateUtil.dtFormat(new Date(futureDate), "yyyy年MM月dd日"));
				holder.statusView.setTextColor(context.getResources().getColor(R.color.txt_color_gray));
			}else{
				holder.statusView.setText("添加接种日期");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.txt_color_gray_3));
			}
		}else{
			//已接种
			holder.statusView.setText("已完成");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.txt_color_green));
		}
		return convertView;
	}
	
	/**
	 * 安排数据源，生成各种索引
	 * @return 第一个起始日龄大于宝宝当前日龄的疫苗位置
	 */
	public int setupVaccins(List<VaccinItem> vaccins){
		// The list is kept by reference, and this method does not call notifyDataSetChanged
		// itself.
		this.vaccins = vaccins;
		this.startMonths.clear();
		this.vaccinMonths.clear();
		this.sectionPositions.clear();
		this.pendingCounts.clear();
		int position = 0;
		int currentPosition = 0;
		boolean currentFound = false;
		//month为宝宝出生至今的天数
		int month = (int)((System.currentTimeMillis() - baby.getBirthday())/(24*60*60*1000));
		for(VaccinItem v:vaccins){
			//v-月龄
			this.vaccinMonths.put(v, v.getStartMonth());
			// The first item of each start month fixes that section's start row and its place in
			// startMonths. Example: start months 0,0,1,2,2 give startMonths [0,1,2] and
			// sectionPositions {0→0, 1→2, 2→3}.
			if(this.sectionPositions.indexOfKey(v.getStartMonth()) < 0){
				//没有这个月龄的头
				this.sectionPositions.put(v.getStartMonth(), position);
				this.startMonths.add(v.getStartMonth());
				this.pendingCounts.put(v.getStartMonth(), 0);
			}
			
			// Only unrecorded items with recommend index 1 count toward the header's pending
			// number.
			if(v.getRecordDate() == 0 && v.getRecommendIndex() == 1) {
				this.pendingCounts.put(v.getStartMonth(), this.pendingCounts.get(v.getStartMonth()) + 1);
			}
			// startAge is compared with the age in days. Example: at 40 days with start ages
			// 0,0,30,60,60, the first match is row 3; if no item starts later than today, 0 is
			// returned.
			if(!currentFound && v.getStartAge() > month){
				currentPosition = position;
				currentFound = true;
			}
			position ++;
		}
		return currentPosition;
	}
	
	@Override
	public long getHeaderId(int position) {
		// Items sharing a start month get the same index, hence the same sticky header.
		return startMonths.indexOf(vaccinMonths.get(vaccins.get(position)));
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		VaccinHeaderHolder holder;
        if (convertView == null) {
        	holder = new VaccinHeaderHolder(this);
            convertView = inflater.inflate(R.layout.item_vaccin_list_head, parent, false);
            holder.headerBox = (ViewGroup) convertView.findViewById(R.id.list_head_box);
            holder.ageView = (TextView) convertView.findViewById(R.id.list_head_label);
            holder.countView = (TextView) convertView.findViewById(R.id.list_head_count);
            convertView.setTag(holder);
        } else {
            holder = (VaccinHeaderHolder) convertView.getTag();
        }
        // The row's month comes from the map built in setupVaccins, so a new list has to go
        // through that method first.
        int month = this.vaccinMonths.get(vaccins.get(position));
        String monthAge =DateUtil.translate(month) + "龄";
        holder.ageView.setText(monthAge);
        // 新增未接种数目
        if (this.pendingCounts.get(month) > 0) {
        	holder.countView.setText(this.pendingCounts.get(month) + "个疫苗未接种");
        } else {
        	holder.countView.setText("");
        }
        // Only the header for row 0 is drawn highlighted.
        if(position != 0){
        	updateHeader(convertView, false);
        }else{
        	updateHeader(convertView, true);
        }
		return convertView;
	}

	/**
	 * Example: with startMonths [0,1,2] and positions {0→0, 1→2, 2→3}, index 1 returns row 2.
	 */
	@Override
	public int getPositionForSection(int index) {
		// Positions are keyed by start month; section i is startMonths.get(i).
		return sectionPositions.get(startMonths.get(index));
	}

	@Override
	public int getSectionForPosition(int position) {
		// For rows of the list given to setupVaccins the month is always present, so this does not
		// return -1.
		return startMonths.indexOf(vaccinMonths.get(vaccins.get(position)));
	}

	@Override
	public Object[] getSections() {
		// The section objects are the Integer start months themselves.
		return startMonths.toArray();
	}
	
	/**
	 * 更新headerView显示样式
	 * @param header
	 * @param selected
	 */
	public void updateHeader(View header,boolean selected){
		if(header != null){
			VaccinHeaderHolder holder = (VaccinHeaderHolder)header.getTag();
			if(holder!=null){
				// Selected headers use white text on pink; others use pink text on the common
				// background.
				if(selected){
					holder.ageView.setTextColor(Color.WHITE);
					holder.countView.setTextColor(Color.WHITE);
					holder.headerBox.setBackgroundColor(context.getResources().getColor(R.color.pink));
				}else{
					holder.ageView.setTextColor(context.getResources().getColor(R.color.pink));
					holder.countView.setTextColor(context.getResources().getColor(R.color.pink));
					holder.headerBox.setBackgroundColor(context.getResources().getColor(R.color.common_background));
				}
			}
		}
	}
}
