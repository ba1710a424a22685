/*
 * Opens VaccinDetailActivity for the tapped dose, passing the item and the baby id as extras.
 */
package com.lannera.app.baby.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.VaccinItem;

class VaccinItemClickListener implements AdapterView.OnItemClickListener {
	
	final VaccinActivity activity;
	
	VaccinItemClickListener(VaccinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VaccinItem item = activity.vaccins.get(position);
		Intent intent = new Intent(activity, VaccinDetailActivity.class);
		intent.putExtra("paramVaccine", item);
		intent.putExtra("babyid", activity.baby.getId());
		// Started for a result, so the list screen gets a callback when the detail screen
		// finishes.
		activity.startActivityForResult(intent, 8008);
	}
}
