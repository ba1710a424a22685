/*
 * Opens the info page of the person tapped in the followers list, using the parent uid of that
 * entry.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.baby.BabyNavigator;

class FollowerItemClickListener implements AdapterView.OnItemClickListener{

	final FollowersActivity activity;
	
	FollowerItemClickListener(FollowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long itemId) {
		// The list position is one ahead of the persons index: position 1 reads persons.get(0), so
		// the position must be at least 1.
		PersonInfoItem follow = this.activity.persons.get(position-1);
		BabyNavigator.getInst().gotoInfo(this.activity, 
				follow.getParent().getUid());
	}
}
