/*
 * Caches one city-list header's box and label views, with a link to its adapter.
 */
package com.lannera.app.baby.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

/**
* 城市列表头视图封装
*/
class RegionHeaderHolder {
	
	final RegionAdapter adapter;
	
	ViewGroup headerBox;
	TextView labelView;
	
	RegionHeaderHolder(RegionAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
