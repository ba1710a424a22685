/*
 * Caches the name, price, icon and status views of one vaccine row, linked to its adapter.
 */
package com.lannera.app.baby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
* 疫苗列表条目视图封装
*/
class VaccinItemHolder {
	
	final VaccinAdapter apadter;
	
	TextView nameView;
	TextView priceView;
	ImageView iconView;
	TextView statusView;
	
	VaccinItemHolder(VaccinAdapter adapter) {
		super();
		this.apadter = adapter;
	}
}
