/*
 * Caches one vaccine header's box, age label and pending-count views, linked to its adapter.
 */
package com.lannera.app.baby.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

/**
* 疫苗列表头视图封装
*/
class VaccinHeaderHolder{
	
	final VaccinAdapter apadter;
	
	ViewGroup headerBox;
	TextView ageView;
	TextView countView;
	
	VaccinHeaderHolder(VaccinAdapter adapter) {
		super();
		this.apadter = adapter;
	}
}
