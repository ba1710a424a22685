/*
 * Opens the info page of the recommended user at the tapped position, using the list
 * TuijianFragment received from LoadRecommendTask. Taps before the list loads, or past its end, do
 * nothing.
 */
package com.lannera.app.feed.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.app.baby.BabyNavigator;

class RecommendItemClickListener implements
		AdapterView.OnItemClickListener {
	final TuijianFragment fragment;

	RecommendItemClickListener(
			TuijianFragment tuijianFragment) {
		fragment = tuijianFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (fragment.recommendedFriends!=null && fragment.recommendedFriends.size() > position) {
			BabyNavigator
					.getInst()
					.gotoInfo(fragment.getActivity(),
							fragment.recommendedFriends.get(position)
									.getParent().getUid());
		}
	}
}
