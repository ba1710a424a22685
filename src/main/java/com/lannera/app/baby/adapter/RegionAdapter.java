/*
 * Feeds a sticky-header city list grouped by each region's index letter, getA. The constructor
 * builds the section tables once from the list. sectionTitles holds the section labels, starting
 * with a fixed #, and sectionPositions maps each later section index to its first row.
 * getHeaderId, getSectionForPosition and setSelectAlpha all read those tables, so regions must be
 * sorted with each letter contiguous, and later list changes are not reflected in them.
 */
package com.lannera.app.baby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lannera.app.baby.ui.CityActivity;
import com.lannera.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.lannera.app.R;

/**
* 城市搜索结果列表适配器
*/
public class RegionAdapter extends BaseAdapter implements SectionIndexer,StickyListHeadersAdapter{
	
	private LayoutInflater inflater;
	private List<CityActivity.Region> regions = new ArrayList<CityActivity.Region>();//数据源
	private Context context;
	
	//用于按字母排序
	private List<String> sectionTitles = new ArrayList<String>();
	private SparseIntArray sectionPositions = new SparseIntArray();
	
	
	public RegionAdapter(Context context, List<CityActivity.Region> regions){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The caller's list is kept by reference, replacing the empty default.
		this.regions = regions;
		this.buildSections();
	}

	@Override
	public int getCount() {
		return regions.size();
	}

	@Override
	public Object getItem(int position) {
		return regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegionItemHolder holder;
		if (convertView == null) {
			holder = new RegionItemHolder(this);
			convertView = inflater
					.inflate(R.layout.item_city, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (RegionItemHolder) convertView.getTag();
		}
		CityActivity.Region r = (CityActivity.Region)getItem(position);
		holder.nameView.setText(r.getName());
		return convertView;
	}
	
	/**
	 * 构造字母排序相关数据
	 */
	private void buildSections(){
		// Section 0 is always #, the hot-city group; it gets no sectionPositions entry, and
		// SparseIntArray.get then returns 0 for it, which is its start row.
		this.sectionTitles.add("#");
		String temp = "#";
		// month counts rows, so it holds the current position.
		int month = 0;
		for(CityActivity.Region r:regions){
			// A new section starts whenever the letter differs from the previous row's. Example:
			// letters #,#,A,A,B give titles #,A,B and positions {1→2, 2→4}; letters A,B give #,A,B
			// and {1→0, 2→1}.
			if(!StringUtils.equals(temp, r.getA())){
				//分类头还没出现过
				this.sectionPositions.put(this.sectionTitles.size(), month);
				this.sectionTitles.add(r.getA());
				temp = r.getA();
			}
			month ++;
		}
	}

	@Override
	public long getHeaderId(int position) {
		// Rows sharing a letter return the same section index, so they share one sticky header.
		return getSectionForPosition(position);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		RegionHeaderHolder holder;
        if (convertView == null) {
        	holder = new RegionHeaderHolder(this);
            convertView = inflater.inflate(R.layout.item_vaccin_list_head, parent, false);
            holder.headerBox = (ViewGroup) convertView.findViewById(R.id.list_head_box);
            holder.labelView = (TextView) convertView.findViewById(R.id.list_head_label);
            convertView.setTag(holder);
        } else {
            holder = (RegionHeaderHolder) convertView.getTag();
        }
        // A null or # letter is labelled as the hot-city group; any other header shows the letter
        // itself.
        if(regions.get(position).getA() == null || "#".equals(regions.get(position).getA())){
        	holder.labelView.setText("热门城市");
        }else{
        	holder.labelView.setText(regions.get(position).getA());
        }
        // Only the header for row 0 gets the highlighted style.
        if(position != 0){
        	updateHeader(convertView, false);
        }else{
        	updateHeader(convertView, true);
        }
		return convertView;
	}

	@Override
	public int getPositionForSection(int index) {
		// An index with no entry, such as 0, returns 0.
		return sectionPositions.get(index);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns -1 for a letter that is not among the titles.
		return sectionTitles.indexOf(regions.get(position).getA());
	}

	@Override
	public Object[] getSections() {
		return sectionTitles.toArray();
	}
	
	/**
	 * 根据字母定位
	 * @param alpha
	 * @return
	 */
	public int setSelectAlpha(String alpha){
		// Returns the first row of the section whose title equals alpha, or -1 if none matches; #
		// gives row 0.
		int position = -1;
		int i=0;
        for (String t: sectionTitles) {
            if (StringUtils.equals(t, alpha)) {
                position = getPositionForSection(i);
                break;
            }
            i ++;
        }
        return position;
	}
	
	/**
	 * 更新headerView显示样式
	 * @param header
	 * @param selected
	 */
	public void updateHeader(View header,boolean selected){
		if(header != null){
			RegionHeaderHolder holder = (RegionHeaderHolder)header.getTag();
			if(holder!=null){
				// Selected headers get white text on #ff4466; others get the reverse.
				if(selected){
					holder.labelView.setTextColor(Color.WHITE);
					holder.headerBox.setBackgroundColor(Color.parseColor(("#ff4466")));
				}else{
					holder.labelView.setTextColor(Color.parseColor(("#ff4466")));
					holder.headerBox.setBackgroundColor(Color.WHITE);
				}
			}
		}
	}
}
