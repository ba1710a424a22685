/*
 * Opens the detail screen of the recommended tag tapped in the SquareView list and records the tap
 * for analytics.
 */
package com.lannera.app.home.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannera.api.vo.DiscoveryRecommendTagModel;
import com.lannera.app.discovery.DiscoveryNavigator;

 class TagItemClickListener implements AdapterView.OnItemClickListener {
	final SquareView owner;

	TagItemClickListener(SquareView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// List positions include header rows, e.g. with one header a tap at position 3 maps to
		// adapter item 2; taps on headers give a negative value and are ignored.
		int clickPosition = position - ((ListView) owner.listView.getRefreshableView()).getHeaderViewsCount();
		if (clickPosition >= 0) {
			DiscoveryRecommendTagModel tagModel = owner.adapter.getItem(clickPosition);
			owner.trackTagClick(tagModel.tag.getName());

			DiscoveryNavigator.getInst().gotoTagOrAddonDetail(owner.activity, "TYPE_DETAIL_TAG",
					tagModel.tag.getId(), tagModel.tag.getName(), tagModel.tag.getType());
		}
	}

}
