/*
 * Handles taps in the Weibo list, whose rows hold recommended users first and Weibo friends after
 * them. A recommended row opens that user's info page; a friend row toggles its invited flag,
 * which invite() later reads, and redraws the list.
 */
package com.lannera.app.feed.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.app.baby.BabyNavigator;

class WeiboItemClickListener implements AdapterView.OnItemClickListener {
	final WeiboFragment fragment;

	WeiboItemClickListener(WeiboFragment weiboFragment) {
		fragment = weiboFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if (fragment.recommendedFriends.size() > position) {
			BabyNavigator
					.getInst()
					.gotoInfo(fragment.getActivity(),
							fragment.recommendedFriends.get(position)
									.getParent().getUid());
		} else {
			// Example: with 2 recommended users, position 4 toggles weiboFriends index 2;
			// positions past the end are ignored.
			if (fragment.weiboFriends.size() > position
					- fragment.recommendedFriends.size()) {
				fragment.weiboFriends.get(
						position - fragment.recommendedFriends.size()).setInvited(
						!fragment.weiboFriends.get(
								position - fragment.recommendedFriends.size()).isInvited());
				fragment.adapter.setUnaddFriends(fragment.weiboFriends);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
