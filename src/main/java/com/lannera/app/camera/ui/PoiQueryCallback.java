/*
 * Receives a place search result: a successful, non-empty page is appended to the results and the
 * adapter is redrawn, otherwise the list is disabled. Paging stops once count equals total_count,
 * and every path ends the refresh indicator.
 */
package com.lannera.app.camera.ui;

import com.lannera.common.util.MapUtils;
import com.lannera.thirdparty.dianping.MapItem;

class PoiQueryCallback implements MapUtils.POIQueryCallback {

	final PlaceLabelActivity activity;

	PoiQueryCallback(final PlaceLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPoiSearched(final MapItem searchResult) {
		if (searchResult == null) {
			activity.poiList.onRefreshComplete();
			return;
		}
		if ("OK".equalsIgnoreCase(searchResult.getStatus()) && searchResult.getBusinesses() != null
				&& !searchResult.getBusinesses().isEmpty()) {
			activity.loadCityPois();
			activity.poiResults.addAll(searchResult.getBusinesses());
			activity.poiAdapter.setupPois(activity.poiResults);
			activity.poiAdapter.notifyDataSetChanged();
		} else {
			activity.poiList.setEnabled(false);
		}
		if (searchResult.getCount() == searchResult.getTotal_count()) {
			activity.poiList.setEnabled(false);
		} else {
			// For example, a count of 20 against a total_count of 57 raises pageSize from 20 to
			// 40.
			activity.pageSize += 20;
		}
		activity.poiList.onRefreshComplete();
	}
}
