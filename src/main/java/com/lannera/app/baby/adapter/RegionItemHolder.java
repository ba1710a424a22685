/*
 * Caches the name view of one city row, linked to its adapter.
 */
package com.lannera.app.baby.adapter;

import android.widget.TextView;

/**
* 城市列表条目视图封装
*/
class RegionItemHolder {
	
	final RegionAdapter adapter;
	
	TextView nameView;
	
	RegionItemHolder(RegionAdapter adaper){
		super();
		this.adapter = adaper;
	}
}
