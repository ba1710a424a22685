/*
 * Handles a tap in the region list: it either opens a nested list for that region or returns the
 * chosen name to the caller.
 */
package com.lannera.app.baby.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityActivity activity;

	CityItemClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		CityActivity.Region region = activity.regions.get(i);
		// When this screen was not opened with regions from an intent, the tapped region's
		// sub-list opens in a new CityActivity under request 1010, and selectedRegion records
		// which entry was opened.
		if (!activity.regionsFromIntent) {
			Intent intent = new Intent(activity, CityActivity.class);
			activity.selectedRegion = region;
			intent.putExtra("PARAM_REGIONS", region.getR());
			activity.startActivityForResult(intent,
					1010);
		} else {
			// Otherwise the region name goes back as PARAM_REGION with RESULT_OK and this screen
			// closes.
			Intent i2 = new Intent();
			i2.putExtra("PARAM_REGION", region.getName());
			activity.setResult(Activity.RESULT_OK, i2);
			activity.finish();
		}
	}
}
